package com.bytedance.novel.proguard

interface SearchSuggestApi {
    /**
     * need_detail defaults to true; consumers read each item's bookDetailInfo.
     */
    @ApiRequest
    @ApiPath("/api/novel/open/book/search/suggest/v1/")
    fun suggest(
            @Query("q") query: String = "",
            @Query("need_detail") needDetail: Boolean = true,
            isFuzzy: Boolean = true
    ): Call<SearchSuggestResponse>
}
