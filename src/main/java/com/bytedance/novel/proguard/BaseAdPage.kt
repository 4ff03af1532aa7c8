package com.bytedance.novel.proguard

import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.AdjacentPage

/**
 * A page of its own (an ad page) set between two pages of the reader: it comes after prePage and
 * before nextPage, and stands in its chapter where nextPage does.
 */
abstract class BaseAdPage(adLines: List<AdLine>?, var prePage: AdjacentPage, var nextPage: AdjacentPage) :
    AdjacentPage(nextPage.bookId, nextPage.index, nextPage.chapterId, adLines ?: emptyList()) {

    /** The page's place in its chapter; 0 is before the chapter's text. */
    var pageIndex = nextPage.index
}
