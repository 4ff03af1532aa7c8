/*
 * Binds a handler to a host's WebView and registers it under the host's key, or reverses both
 * steps. Each function needs a non-null host, a non-empty key and a non-null WebView; otherwise it
 * returns without doing anything.
 */
package com.bytedance.novel.proguard

import android.text.TextUtils

fun JsHandler.register(host: JsBridgeHost?) {
    host ?: return
    val key = host.getKey()
    if (TextUtils.isEmpty(key)) {
        NovelLog.error("INovelJSHandlerInterface", "[register] key is empty")
        return
    }
    val webView = host.getWebView() ?: return
    // Binding happens before registration under the key; unregister undoes them in the same order.
    JsHandlerBinder.bind(this, webView)
    WebViewJsHandlers.register(key, this)
}

fun JsHandler.unregister(host: JsBridgeHost?) {
    host ?: return
    val key = host.getKey()
    if (TextUtils.isEmpty(key)) {
        NovelLog.error("INovelJSHandlerInterface", "[unregister] key is empty")
        return
    }
    val webView = host.getWebView() ?: return
    JsHandlerBinder.unbind(this, webView)
    WebViewJsHandlers.unregister(key, this)
    // The context is cleared only when the WebView was found; an early return leaves it bound.
    this.bindContext(null)
    NovelLog.error("INovelJSHandlerInterface", "un register ${this.javaClass.name}")
}
