package com.bytedance.novel.proguard

import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.DataProvider

/**
 * What the paging chain works on: the reader and the chapter being paged (its id and name, and the
 * data provider's source of it: for the SDK's provider, the chapter detail).
 */
class ChainSource(val client: BaseReaderClient, val chapterInfoProvider: ChapterInfo, val chapterInfo: DataProvider? = null) {
    /** The chapter: its id and name. */
    class ChapterInfo(val id: String, val name: String)

    val readerClient: BaseReaderClient
        get() = client
}
