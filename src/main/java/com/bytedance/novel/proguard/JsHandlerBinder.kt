package com.bytedance.novel.proguard

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bytedance.sdk.bridge.BridgeRegistry
import com.bytedance.sdk.bridge.SubscriberInfo
import com.bytedance.sdk.bridge.js.spec.WebViewPage
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Joins bridge handlers to a web view. The page calls
 * window.JS2NativeBridge._invokeMethod('{"func":..,"__callback_id":..,"__params":{..}}'); the
 * handler bound to the web view whose class the bridge indexes (BridgeRegistry) name for func runs
 * the method, and its JsCallResult goes back to window.JSBridge._handleMessageFromApp as a
 * callback message.
 */
object JsHandlerBinder {
    private const val TAG = "NovelSdk.JsHandlerBinder"
    private const val JS_INTERFACE = "JS2NativeBridge"
    /** The host of the SDK's own pages, the only ones that may call methods that are not public. */
    private const val TRUSTED_HOST = "reader.example"
    private val handlers = WeakHashMap<WebView, MutableList<JsHandlerBase>>()

    @SuppressLint("JavascriptInterface", "AddJavascriptInterface")
    @Synchronized
    fun bind(handler: JsHandlerBase, webView: WebView) {
        val list = handlers.getOrPut(webView) {
            webView.addJavascriptInterface(JsInvoker(webView), JS_INTERFACE)
            ArrayList()
        }
        if (!list.contains(handler)) {
            list.add(handler)
        }
    }

    @Synchronized
    fun unbind(handler: JsHandlerBase, webView: WebView) {
        handlers[webView]?.remove(handler)
    }

    /** Drops every handler bound to the web view. */
    @Synchronized
    fun unbindAll(webView: WebView) {
        handlers.remove(webView)
    }

    /**
     * Runs the bridge method named func on the handler bound to webView; null when none answers
     * to func. A method whose privilege is not public runs only for a page of the SDK's own host.
     */
    fun invoke(webView: WebView, func: String, params: JSONObject): JsCallResult? {
        val bound = synchronized(this) { ArrayList(handlers[webView] ?: return null) }
        val infos = HashMap<Class<*>, SubscriberInfo>()
        for (index in BridgeRegistry.loadIndexes()) {
            index.getSubscriberInfoMap(infos, func)
        }
        for (handler in bound) {
            val method = infos[handler.javaClass]?.methods?.get(func) ?: continue
            val page = Uri.parse(webView.url ?: "")
            if (method.scope != "public" && (page.scheme != "https" || page.host != TRUSTED_HOST)) {
                NovelLog.error(TAG, "$func is not allowed for ${webView.url}")
                return JsCallResult.withError("no privilege")
            }
            val args = method.params.map {
                when {
                    it.kind == 1 -> WebViewPage(webView)
                    it.name == "__all_params__" -> params
                    params.has(it.name) -> params.opt(it.name)
                    else -> it.defaultValue
                }
            }
            return method.method.invoke(handler, *args.toTypedArray()) as JsCallResult?
        }
        NovelLog.error(TAG, "no handler for $func")
        return null
    }

    class JsInvoker(private val webView: WebView) {
        @JavascriptInterface
        fun _invokeMethod(message: String) {
            webView.post {
                val msg = try {
                    JSONObject(message)
                } catch (e: Exception) {
                    NovelLog.error(TAG, "unreadable bridge message: $e")
                    return@post
                }
                val callbackId = msg.optString("__callback_id")
                val result = try {
                    invoke(webView, msg.optString("func"), msg.optJSONObject("__params") ?: JSONObject())
                } catch (e: Exception) {
                    NovelLog.error(TAG, "${msg.optString("func")}: ${e.cause ?: e}")
                    JsCallResult.withError(e.toString())
                } ?: JsCallResult.withError("no such method")
                val reply = JSONObject().put("__msg_type", "callback").put("__callback_id", callbackId)
                        .put("__params", result.toJson())
                webView.evaluateJavascript("window.JSBridge && window.JSBridge._handleMessageFromApp($reply)", null)
            }
        }
    }
}
