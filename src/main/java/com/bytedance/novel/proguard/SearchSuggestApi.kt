/*
 * Declares the suggest endpoint, sending the query as q and need_detail, which defaults to true.
 */
package com.bytedance.novel.proguard

interface SearchSuggestApi {
    @Marker
    @JsMethod(name = "/api/novel/open/book/search/suggest/v1/")
    fun suggest(
            @JsParam(name = "q") query: String = "",
            @JsParam(name = "need_detail") needDetail: Boolean = true,
            isFuzzy: Boolean = true
    ): Call<SearchSuggestResponse>
}
