package com.bytedance.novel.proguard

import android.content.Context

/**
 * The business service of a novel channel: hooks for the channel's creation and the extra view
 * the reader shows under its pages.
 */
open class NovelBusiness : BusinessService() {
    open fun onNovelChannelCreate(context: Context?) {
    }

    /** The view under the reader's pages; none by default. */
    open fun getButtonExtraView(context: Context): ReaderCustomView? {
        return null
    }
}
