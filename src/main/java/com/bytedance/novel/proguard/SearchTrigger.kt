/*
 * Starts a search-result or suggestion request for a query and delivers books to the caller's
 * callback. Each request runs through asyncRun(0) and is subscribed with two consumers that share
 * one callback. The success consumer maps the response, and the error consumer yields an empty
 * list.
 */
package com.bytedance.novel.proguard

import android.annotation.SuppressLint

import com.bytedance.novel.pangolin.data.SearchBookInfo

object SearchTrigger {
    private const val KEY = "NovelSdk.GetSearchResultPageTrigger"

    /**
     * The value returned by subscribe is discarded, and this suppression allows that.
     */
    @SuppressLint("CheckResult")
    fun searchResultPage(query: String, callback: (List<SearchBookInfo>) -> Unit) {
        NovelLog.info(KEY, "getSearchResultPage start")
        SearchResultPageRequest(query)
                .asyncRun(0)
                .subscribe(
                        SearchResultConsumer(
                                callback
                        ),
                        SearchResultErrorConsumer(
                                callback
                        )
                )
    }

    @SuppressLint("CheckResult")
    fun searchSuggest(query: String, callback: (List<SearchBookInfo>) -> Unit) {
        NovelLog.info(KEY, "getSearchSug start")
        SearchSuggestRequest(query)
                .asyncRun(0)
                .subscribe(
                        SearchSuggestConsumer(
                                callback
                        ),
                        SearchSuggestErrorConsumer(
                                callback
                        )
                )
    }
}
