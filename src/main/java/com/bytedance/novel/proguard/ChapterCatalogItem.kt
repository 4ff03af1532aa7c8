/*
 * Catalog index entry that keeps its chapter info so the purchase status can be updated in place.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.item.NovelChapterInfo

class ChapterCatalogItem(chapterInfo: NovelChapterInfo) : NovelIndexData(chapterInfo.itemId, chapterInfo.title) {

    val chapterInfo = chapterInfo
}
