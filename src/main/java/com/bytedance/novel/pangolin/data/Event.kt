/*
 * String constants for book entry events, grouped under Entry: POSITION_ values name where a book
 * appears, and ACTION_ values name what happened to it.
 */
package com.bytedance.novel.pangolin.data

object Event {

    object Entry{
        // 最近弹窗
        val POSITION_RECORD = "recent_popup"

        // 弹窗推荐
        val POSITION_RECOMMEND = "recommed_popup"

        // feed 推荐
        val POSITION_FEED_RECOMMEND = "feed"

        // 展现书籍
        val ACTION_SHOW = "show_book"

        // 点击书籍
        val ACTION_CLICK = "click_book"
    }
}
