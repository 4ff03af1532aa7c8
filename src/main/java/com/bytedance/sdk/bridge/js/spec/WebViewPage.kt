package com.bytedance.sdk.bridge.js.spec

import android.app.Activity
import android.content.ContextWrapper
import android.webkit.WebView
import com.bytedance.novel.proguard.ReaderPage2

/**
 * A bridge call's page when it comes from a web view: the web view and the Activity showing it.
 */
class WebViewPage(val webView: WebView) : ReaderPage2 {

    override fun getActivity(): Activity? {
        var context = webView.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
