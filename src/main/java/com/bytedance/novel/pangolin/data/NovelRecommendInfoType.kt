package com.bytedance.novel.pangolin.data

/**
 * Which recommendation list getRecommendNovel asks for; type is the value sent as recommend_type.
 */
enum class NovelRecommendInfoType(val type: Int) {
    RECENT(1),
    FEED(2)
}
