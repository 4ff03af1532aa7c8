/*
 * Forwards notification events from the event center into the bound web view as JS bridge event
 * messages. The constructor registers the instance with NovelEventCenter, so it listens as soon as
 * it exists. Until bindContext supplies a context whose web view is an Android WebView, events
 * have no target and nothing is sent. onNotificationReceived parses the event data as JSON and
 * passes it to sendEvent. sendEvent builds the message, wraps it in a javascript: script and runs
 * it on the main thread.
 */
package com.bytedance.novel.channel.impl

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.bytedance.novel.NovelEventCenter
import com.bytedance.novel.proguard.JsHandler
import com.bytedance.novel.proguard.NovelJsBridgeUtils
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.Subscribe
import com.bytedance.novel.proguard.WebViewHost
import com.bytedance.novel.proguard.WebViewWrapper
import com.bytedance.novel.service.impl.js.JsNotificationEvent
import org.json.JSONException
import org.json.JSONObject

class NovelJsEventHandler : JsHandler {
    private var jsContext: WebViewHost? = null
    private val tag: String = "NovelJsEventHandler"
    /**
     * Bound to the main looper so that script delivery can be moved onto the main thread from any
     * caller.
     */
    private val mainHander: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val native2JsModuleName = "Native2JSBridge"
    }

    init {
        NovelEventCenter.getInstance().register(this)
    }

    override fun bindContext(jsContext: WebViewHost?) {
        this.jsContext = jsContext
    }

    override fun getSupportName(): ArrayList<String> {
        return ArrayList()
    }

    /**
     * True only when the current looper is the main looper and the current thread is that looper's
     * thread.
     */
    private fun isMainThread(): Boolean {
        return (Looper.myLooper() == Looper.getMainLooper()
                && Looper.getMainLooper().getThread() == Thread.currentThread())
    }

    @Subscribe
    fun onNotificationReceived(event: JsNotificationEvent) {
        val eventName = event.getEventName()
        val jsonData = event.getData()
        NovelLog.error(tag, "[onNotificationReceived] $eventName $jsonData")
        // A JsBridgeHost that is not an Android WebView is skipped without logging.
        jsContext?.getWebView()?.run {
            if(this is WebView) {
                try {
                    // Data that is not JSON object text throws JSONException here, so the event is
                    // logged and not sent.
                    val params = JSONObject(jsonData)
                    sendEvent(eventName, params, this)
                }catch (e: JSONException) {
                    NovelLog.error(this@NovelJsEventHandler.tag, "[onNotificationReceived] ${e.message}")
                }

            }
        }
    }

    override fun onEvent(event: String, data: String) {
    }

    private fun sendEvent(event: String, params: JSONObject?, webView: WebView) {
        NovelLog.error(tag, "sendEvent $event ${params?.toString()}")
        try {
            // __callback_id reuses the event name, so the page sees the same value in __event_id
            // and __callback_id; __params is added only when params is non-null.
            val msg = JSONObject().apply {
                put("__msg_type", "event")
                put("__event_id", event)
                put("__callback_id", event)
                params ?.let {
                    put("__params", it)
                }
            }
            // The script calls window.JSBridge._handleMessageFromApp when it exists and falls back
            // to the Native2JSBridge module only when that handler is missing.
            val scriptMsg: String = "javascript:if(window.JSBridge && window.JSBridge._handleMessageFromApp){ window.JSBridge && window.JSBridge._handleMessageFromApp(${msg})} else { window.$native2JsModuleName && window.$native2JsModuleName._handleMessageFromApp($msg)}"
            val jsInterface: WebViewWrapper = NovelJsBridgeUtils.wrapperWebview(webView)
            // Calls from the main thread deliver inline, while calls from other threads post the
            // same delivery to the main looper.
            if (isMainThread()) {
                NovelJsBridgeUtils.handleJSBridgeMsg(jsInterface, scriptMsg)
            } else  {
                mainHander.post {
                    NovelJsBridgeUtils.handleJSBridgeMsg(jsInterface, scriptMsg)
                }
            }
        }catch (e: Exception) {
        }
    }
}
