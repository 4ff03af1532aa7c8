package com.bytedance.novel.reader.page.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.bytedance.novel.proguard.ReaderPage
import com.dragon.reader.lib.BaseReaderClient

/** The page view of a client page: a container the page's owner fills. */
open class ReaderPageView(val context: Context, val client: BaseReaderClient) : PageView() {
    var page: ReaderPage? = null

    private val container: FrameLayout by lazy { FrameLayout(context) }

    override fun getView(): View = container
}
