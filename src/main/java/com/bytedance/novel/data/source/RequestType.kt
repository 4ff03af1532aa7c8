package com.bytedance.novel.data.source

/**
 * What a NovelRequest asks the data source for.
 */
enum class RequestType {
    NOVEL_RECORD,
    NOVEL_RECOMMEND,
    CHAPTER_DETAIL,
    NOVEL_INFO
}
