package com.bytedance.novel.proguard

import com.dragon.reader.lib.AdjacentPage

/** Whether a page is the book's cover page. */
object CoverPageChecker {
    fun isCoverPage(page: AdjacentPage?): Boolean = page is BookCoverPage
}
