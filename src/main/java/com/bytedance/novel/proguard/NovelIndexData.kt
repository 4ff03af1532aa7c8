package com.bytedance.novel.proguard

/**
 * One entry of a book's catalog: the chapter's id and title.
 */
open class NovelIndexData(val id: String, val title: String)
