/*
 * A reader page holding exactly one line, its page view, plus an optional owning handler; the bind
 * and recycle callbacks do nothing.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.reader.page.view.PageView
import com.bytedance.novel.reader.page.view.PageViewListener
import com.bytedance.novel.reader.page.view.ReaderPageView
import java.util.Collections
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.AbsLine

open class ReaderPage(index: Int, val pageView: PageView, val owner: PageHandler?) :
    AdjacentPage(index, Collections.singletonList(pageView)), PageViewListener {

    /**
     * Casts the view, so it fails unless the page view is a ReaderPageView.
     */
    fun getReaderPageView(): ReaderPageView = pageView as ReaderPageView

    override fun getLineList(): List<AbsLine> {
        return super.getLineList()
    }

    override fun onBind() {}

    override fun onRecycle() {}
}
