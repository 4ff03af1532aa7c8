package com.bytedance.novel.proguard

import com.dragon.reader.lib.AdjacentPage

/** Sent when a chapter's data has loaded: the reader and the pages around the current one. */
class InterceptEvent(val client: ReaderClient?, val data: List<AdjacentPage?>)
