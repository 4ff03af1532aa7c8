package com.bytedance.novel.view

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.BaseReaderClient

/**
 * The purchase page shown in place of a paid chapter: a web page over the line's rect.
 */
class PurchaseWebView(context: Context) : WebView(context) {
    var client: BaseReaderClient? = null
        private set
    var rect: RectF = RectF()
        private set
    var detailInfo: NovelChapterDetailInfo? = null
        private set

    fun bind(client: BaseReaderClient, rect: RectF) {
        this.client = client
        this.rect = rect
    }

    fun bindDetailInfo(info: NovelChapterDetailInfo) {
        detailInfo = info
    }

    private var pageLoaded = false
    private var progress: View? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                pageLoaded = true
                progress?.let { (it.parent as? ViewGroup)?.removeView(it) }
                progress = null
            }
        }
    }

    /** True once the page has loaded and can take the reader's theme. */
    fun createThemeReceiver(): Boolean = pageLoaded

    /** Shows a progress bar over the page's slot until the page has loaded. */
    fun showProgressUntilReady(owner: FrameLayout, page: AdjacentPage) {
        if (pageLoaded || progress != null) {
            return
        }
        progress = ProgressBar(owner.context).also { owner.addView(it) }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
