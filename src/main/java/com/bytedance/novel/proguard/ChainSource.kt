package com.bytedance.novel.proguard

import com.dragon.reader.lib.BaseReaderClient

/** What the paging chain works on: the reader and the chapter being paged. */
class ChainSource(val client: BaseReaderClient, val chapterId: String, val chapterName: String)
