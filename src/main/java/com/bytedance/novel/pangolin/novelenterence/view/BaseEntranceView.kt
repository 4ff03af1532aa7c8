/*
 * Base for every entrance view: a LinearLayout with two empty hooks. setViewType sets the variant,
 * its novels and the dark mode, and show() reports a display. Subclasses override both. The
 * default arguments let a caller pass only the type.
 */
package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.bytedance.novel.pangolin.data.NovelInfo
import org.json.JSONException

/**
 * 入口基础View
 */
open class BaseEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The subclasses shown log with the literal "BaseEntranceView" rather than this constant.
         */
        const val TAG = "BaseEntranceView"
    }

    /**
     * 设置入口样式类型
     * @param type 入口类型
     * @param data 小说列表
     * @param isDarkMode 是否是暗黑模式
     */
    open fun setViewType(type: String, data: List<NovelInfo> = emptyList(), isDarkMode: Boolean = false) {
    }

    /**
     * 当显示的时候进行上报
     */
    @Throws(JSONException::class)
    open fun show() {
    }
}
