package com.bytedance.novel.proguard

/**
 * A chapter's event on the reader's event bus: its book, its chapter and what happened (the purchase
 * manager posts type 4 when a bought chapter was loaded again).
 */
class ChapterEvent(val bookId: String, val chapterId: String, private var eventType: Int) {
    fun getType(): Int = eventType

    fun setType(type: Int) {
        eventType = type
    }
}
