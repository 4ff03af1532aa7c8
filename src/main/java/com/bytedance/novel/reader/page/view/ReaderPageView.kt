package com.bytedance.novel.reader.page.view

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.bytedance.novel.proguard.ReaderPage
import com.dragon.reader.lib.BaseReaderClient

/** The page view of a client page: a web page filling the page. */
open class ReaderPageView(val context: Context, val client: BaseReaderClient) : PageView() {
    var page: ReaderPage? = null

    private val webView: WebView by lazy { WebView(context) }
    private var loaded = false

    fun isLoaded(): Boolean = loaded

    fun loadUrl(url: String) {
        webView.loadUrl(url)
        loaded = true
    }

    override fun getView(): View = webView
}
