/*
 * Groups the string keys that choose an entrance layout and its variant. The entrance views match
 * the same strings as literals, so a value changed here must also change there.
 */
package com.bytedance.novel.pangolin.novelenterence

/**
 * 小说入口常量
 */
object NovelEntranceConstants {

    /**
     * 入口类型
     */
    object FlowcardType {
        const val SIXTEEN_NINE = "sixteen_nine"  // 16:9
        const val THREE_TWO = "three_two"        // 3:2
    }

    /**
     * 入口风格
     */
    object FlowcardStyle {
        const val NORMAL = "normal"
        const val MALE = "male"          // 男生
        const val FEMALE = "female"      // 女生
    }

    /**
     * 窗口入口类型
     */
    object WindowType {
        const val TWO_ONE = "two_one"        // 2:1
        const val SIXTEEN_TEN = "sixteen_ten"  // 16:10
    }

    /**
     * 悬浮入口类型
     */
    object FloatBallType {
        /**
         * FloatBallView hides the close icon in its constructor, so a ball shows no close icon
         * until setViewType receives "with_close_icon".
         */
        const val WITHOUT_CLOSE_ICON = "without_close_icon"    // 无关闭按钮 默认
        const val WITH_CLOSE_ICON = "with_close_icon"          // 有关闭按钮
    }

    /**
     * Banner入口类型
     */
    object BannerType {
        /**
         * BannerView matches these three values; any other key is logged and gets the 16:9 image.
         */
        const val SIXTEEN_THREE = "sixteen_three"    // 16:3
        const val SIXTEEN_FIVE = "sixteen_five"      // 16:5
        const val SIXTEEN_NINE = "sixteen_nine"      // 16:9 默认
    }

    /**
     * 入口单个图标类型
     */
    object IconType {
        const val CIRCLE = "circle"
        const val RECT = "rect"
    }
}
