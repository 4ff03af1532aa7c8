/*
 * Registry of JsHandler lists keyed by string. A JsBridgeHost's getKey selects its list, and all
 * members read from or change this shared map.
 */
package com.bytedance.novel.proguard

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object WebViewJsHandlers {

    private val handlerMap = ConcurrentHashMap<String, ArrayList<JsHandler>>()

    /**
     * Returns a copy, so changing the result leaves the registry as it is; an unknown key gives an
     * empty list.
     */
    fun getHandlers(webView: JsBridgeHost) = ArrayList<JsHandler>().apply {
        addAll(handlerMap[webView.getKey()] ?: ArrayList())
    }


    /**
     * Flattens the support names of every handler registered under the host's key.
     */
    fun getSupportNames(webView: JsBridgeHost) = ArrayList<String>().apply {
        getHandlers(webView).map { addAll(it.getSupportName()) }
    }

    /**
     * Collects only the first handler registered under each key; keys with empty lists add
     * nothing.
     */
    fun getAllHandlers(): List<JsHandler> {
        return ArrayList<JsHandler>().apply {
            handlerMap.forEach {
                val handlers = it.value
                if (handlers.size > 0) {
                    add(handlers[0])
                }
            }
        }
    }

    fun unregister(key: String, jsHandlerInterface: JsHandler) {
        if (handlerMap.containsKey(key)) {
            NovelLog.error("INovelJSHandlerInterface", "[register] key is empty")
            // Removes one matching handler; a key that is absent is ignored, and an emptied list
            // stays in the map.
            handlerMap[key]?.remove(jsHandlerInterface)
        }

    }


    /**
     * Creates the list on first use and appends, so registering the same handler twice stores it
     * twice.
     */
    fun register(key: String, jsHandlerInterface: JsHandler) {
        if (!handlerMap.containsKey(key)) {
            handlerMap[key] = ArrayList()
        }
        handlerMap[key]?.run {
            add(jsHandlerInterface)
            handlerMap[key] = this
        }

    }
}
