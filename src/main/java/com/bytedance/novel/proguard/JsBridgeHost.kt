/*
 * Supplies the key and WebView that JsHandler.register and unregister bind against.
 */
package com.bytedance.novel.proguard

import android.webkit.WebView

interface JsBridgeHost {

    fun getKey(): String

    fun getWebView(): WebView?

    fun onEvent(eventName: String, data: String)
}
