package com.bytedance.novel.proguard

/**
 * Declares the book search endpoint: Marker selects a JSON body, and each JsParam argument becomes
 * a query parameter.
 */
interface SearchApi {

    @Marker
    @JsMethod(name = "/api/novel/open/book/search/page/v1/")
    fun search(
        @JsParam(name = "q") query: String = "",
        @JsParam(name = "offset") offset: Int = 0,
        @JsParam(name = "limit") limit: Int = 10,
        jsonPara: Boolean = true
    ): Call<SearchResultResponse>

}
