package com.bytedance.novel.pangolin.data

/**
 * 字体类型定义
 */
object NormalFontType {
    // 大字体
    const val LARGE = "l"
    // 普通字体
    const val NORMAL = "n"
}
