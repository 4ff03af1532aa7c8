/*
 * Runs the suggest call for the stored query and routes its result to the observer through
 * SearchSuggestCallback.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.request.RequestBase

class SearchSuggestRequest(private val query: String = "") : RequestBase<Int, SearchSuggestResponse>() {
    override fun getKey(): String {
        return "NovelSdk.SearchSuggestRequest"
    }

    override fun onNext(page: Int, observer: ResultObserver<in SearchSuggestResponse>) {
        // The !! throws if getService returns null for SearchSuggestApi.
        getRetrofit().getService(SearchSuggestApi::class.java)!!.suggest(query)
                .enqueue(SearchSuggestCallback(observer))
    }

    companion object
}
