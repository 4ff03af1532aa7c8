/*
 * Logs a suggest stream error and gives the callback an empty list, matching the failed-code path.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.pangolin.data.SearchBookInfo

class SearchSuggestErrorConsumer(private val callback: (List<SearchBookInfo>) -> Unit) : ResultCallback<Throwable> {
    private val TAG = "NovelSdk.GetSearchResultPageTrigger"

    override fun accept(throwable: Throwable) {
        NovelLog.error(TAG, "getSearchSug fail ${throwable.message}")
        callback(listOf())
    }
}
