/*
 * Layout that, when built, adds one FrameLayout, exposed as topView, filling its whole area; attrs
 * and defStyleAttr are accepted but not passed to NovelBaseLayout.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PageViewLayoutPlus @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NovelBaseLayout (context) {
    val tag = "NovelSdk.PageViewLayoutPlus"
    lateinit var topView: FrameLayout

    init {
        topView = FrameLayout(context)
        addView(topView,FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }
}
