package com.bytedance.novel.proguard

import android.content.Context
import android.widget.FrameLayout

/**
 * One page slot of the reader's pager: the page's views are laid out in it.
 */
open class NovelBaseLayout(context: Context) : FrameLayout(context)
