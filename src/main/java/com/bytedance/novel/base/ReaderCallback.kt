package com.bytedance.novel.base

import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.PageSwitch

/** Told when the reader moves to another chapter; does nothing unless overridden. */
abstract class ReaderCallback {
    open fun onChapterChange(currentData: AdjacentPage, oldChapterId: String, pageSwitchType: PageSwitch.Type?) {
    }
}
