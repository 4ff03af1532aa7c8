package com.bytedance.novel.proguard

import com.dragon.reader.lib.BaseReaderClient

/** What the paging chain works on: the reader and the chapter being paged. */
class ChainSource(val client: BaseReaderClient, val chapterInfoProvider: ChapterInfo) {
    /** The chapter: its id and name. */
    class ChapterInfo(val id: String, val name: String)

    val readerClient: BaseReaderClient
        get() = client
}
