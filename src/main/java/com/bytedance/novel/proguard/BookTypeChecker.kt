package com.bytedance.novel.proguard

import android.text.TextUtils
import com.bytedance.novel.data.NOVEL_FREE_STATUS
import com.bytedance.novel.data.SALE_TYPE
import com.bytedance.novel.data.item.NovelChapterDetailInfo

/** What kind of book a chapter belongs to, from its chapter data (flags "1" / "0", sale type, free status). */
object BookTypeChecker {
    fun isStoryBook(chapter: NovelChapterDetailInfo): Boolean = isFlagSet(chapter.novelData.isStory)

    fun isAdBook(chapter: NovelChapterDetailInfo): Boolean = isFlagSet(chapter.novelData.mIsAdBook)

    /** Sold as a whole book rather than by chapter. */
    fun isWholeBookBuy(chapter: NovelChapterDetailInfo): Boolean = chapter.novelData.saleType == SALE_TYPE.BOOK.value

    /** Free to read now: a free book, or one free for a limited time. */
    fun isFreeBook(chapter: NovelChapterDetailInfo): Boolean =
        chapter.novelData.freeStatus == NOVEL_FREE_STATUS.FREE.value || chapter.novelData.freeStatus == NOVEL_FREE_STATUS.LIMIT_FREE.value

    private fun isFlagSet(flag: String): Boolean = !TextUtils.isEmpty(flag) && !TextUtils.equals("0", flag)
}
