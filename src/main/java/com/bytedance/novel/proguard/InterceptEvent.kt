package com.bytedance.novel.proguard

import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.ChangeEvent

/**
 * Sent when a chapter's data has loaded or the reader moved: the reader, what changed and the pages
 * around the current one.
 */
class InterceptEvent(val client: ReaderClient?, val type: ChangeEvent.Type?, val data: MutableList<AdjacentPage?>) {
    val dataArray: MutableList<AdjacentPage?>
        get() = data
}
