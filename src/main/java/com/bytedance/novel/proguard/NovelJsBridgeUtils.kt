package com.bytedance.novel.proguard

import android.webkit.WebView

/**
 * A web view as the bridge sends its messages to it.
 */
class WebViewWrapper(val webView: WebView)

/**
 * Sends bridge messages to pages: a message is a javascript: URL that the page's web view loads.
 */
object NovelJsBridgeUtils {
    fun wrapperWebview(webView: WebView): WebViewWrapper = WebViewWrapper(webView)

    fun handleJSBridgeMsg(wrapper: WebViewWrapper, scriptMsg: String) {
        wrapper.webView.loadUrl(scriptMsg)
    }
}
