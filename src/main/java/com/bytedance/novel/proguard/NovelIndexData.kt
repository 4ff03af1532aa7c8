package com.bytedance.novel.proguard

import com.dragon.reader.lib.IndexProvider

/**
 * One entry of a book's catalog: the chapter's id and title.
 */
open class NovelIndexData(val id: String, val title: String) : IndexProvider.IndexData {
    override fun getChapterId(): String = id
}
