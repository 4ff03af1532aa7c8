package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.util.AttributeSet

/**
 * Entrance view for the icon entrance (NovelSDK builds it). It has no style of its own beyond
 * BaseEntranceView's.
 */
class IconEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseEntranceView(context, attrs, defStyleAttr)
