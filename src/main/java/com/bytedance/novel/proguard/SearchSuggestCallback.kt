/*
 * Turns each suggest HTTP result into one onNext call. A body is forwarded as-is, a null body
 * becomes code -3, and a failed request becomes code -2 carrying the error message.
 */
package com.bytedance.novel.proguard

class SearchSuggestCallback(private val observer: ResultObserver<in SearchSuggestResponse>) : Callback<SearchSuggestResponse> {

    override fun onResponse(call: Call<SearchSuggestResponse>, response: SsResponse<SearchSuggestResponse>) {
        if (response.payload !== null) {
            observer.onNext(response.payload!!)
        } else {
            val rsp = SearchSuggestResponse()
            rsp.code = -3
            rsp.message = "http rsp body is null"
            observer.onNext(rsp)
        }
    }

    override fun onFailure(call: Call<SearchSuggestResponse>, t: Throwable) {
        val rsp = SearchSuggestResponse()
        rsp.code = -2
        rsp.message = t.message.toString()
        observer.onNext(rsp)
    }
}
