package com.bytedance.novel.view

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.webkit.WebView
import com.bytedance.novel.data.item.NovelChapterDetailInfo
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

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
