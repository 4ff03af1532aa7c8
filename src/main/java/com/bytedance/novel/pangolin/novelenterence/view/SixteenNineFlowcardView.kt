package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.util.AttributeSet

/**
 * Entrance view for the 16:9 single-book flow card (NovelSDK builds it). It has no style of its own beyond
 * BaseEntranceView's.
 */
class SixteenNineFlowcardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEntranceView(context, attrs, defStyleAttr)
