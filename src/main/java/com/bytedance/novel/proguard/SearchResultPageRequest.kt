/*
 * Runs the search call for the stored query and hands its outcome to the observer through
 * SearchResultPageCallback.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.request.RequestBase

class SearchResultPageRequest(private val query: String = "") : RequestBase<Int, SearchResultResponse>() {
    override fun getKey(): String {
        return "NovelSdk.GetSearchResultPageRequest"
    }

    override fun onNext(page: Int, observer: ResultObserver<in SearchResultResponse>) {
        // The !! throws if getService returns null for SearchApi.
        getRetrofit().getService(SearchApi::class.java)!!.search(query)
                .enqueue(SearchResultPageCallback(observer))
    }

    companion object
}
