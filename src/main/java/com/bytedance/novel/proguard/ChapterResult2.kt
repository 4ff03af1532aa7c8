package com.bytedance.novel.proguard

import com.dragon.reader.lib.AdjacentPage

/** A chapter's pages as the paging chain hands them on. */
class ChapterResult2(val pageList: MutableList<AdjacentPage>) {
    val value: MutableList<AdjacentPage>
        get() = pageList
}
