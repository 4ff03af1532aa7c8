/*
 * Sends every HTTP outcome through onNext. A present body is passed on unchanged, a missing body
 * becomes a response with code -3, and a transport failure becomes code -2 with the throwable's
 * message.
 */
package com.bytedance.novel.proguard

class SearchResultPageCallback(private val observer: ResultObserver<in SearchResultResponse>) : Callback<SearchResultResponse> {

    override fun onResponse(call: Call<SearchResultResponse>, response: SsResponse<SearchResultResponse>) {
        if (response.payload !== null) {
            observer.onNext(response.payload!!)
        } else {
            val rsp = SearchResultResponse()
            rsp.code = -3
            rsp.message = "http rsp body is null"
            observer.onNext(rsp)
        }
    }

    override fun onFailure(call: Call<SearchResultResponse>, t: Throwable) {
        val rsp = SearchResultResponse()
        rsp.code = -2
        rsp.message = t.message.toString()
        observer.onNext(rsp)
    }
}
