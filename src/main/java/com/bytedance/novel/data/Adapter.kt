/*
 * Converts one parsed chapter entry into index data by wrapping it in a ChapterCatalogItem.
 */
package com.bytedance.novel.data

import com.bytedance.novel.data.item.NovelChapterInfo
import com.bytedance.novel.proguard.ChapterCatalogItem
import com.bytedance.novel.proguard.NovelIndexData

fun NovelChapterInfo.toIndexData() : NovelIndexData {
    return ChapterCatalogItem(this)
}
