/*
 * Reports a search-result stream error as an empty list, the same outcome the callback gets for a
 * non-zero code.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.pangolin.data.SearchBookInfo

class SearchResultErrorConsumer(private val callback: (List<SearchBookInfo>) -> Unit) : ResultCallback<Throwable> {
    private val TAG = "NovelSdk.GetSearchResultPageTrigger"

    override fun accept(throwable: Throwable) {
        NovelLog.error(TAG, "getSearchResultPage fail ${throwable.message}")
        callback(listOf())
    }
}
