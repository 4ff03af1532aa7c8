package com.bytedance.novel.proguard

import android.content.Context
import android.widget.FrameLayout
import com.dragon.reader.lib.HeaderRectProvider

/**
 * One page slot of the reader's pager: the page's views are laid out in it.
 */
open class NovelBaseLayout(context: Context) : FrameLayout(context) {
    /** Draws the page's header and status bar; the frame controller hands over its client's. */
    private var drawHelper: HeaderRectProvider? = null

    fun setDrawHelper(helper: HeaderRectProvider?) {
        drawHelper = helper
        invalidate()
    }
}
