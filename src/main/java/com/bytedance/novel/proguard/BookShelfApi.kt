/*
 * Declares the bookshelf check call that RequestBookShelfInfo sends.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.net.ResultWrapper

interface BookShelfApi {
    /**
     * paramTag carries a JSON string and defaults to "{}"; RequestBookShelfInfo passes its
     * identify_data object here.
     */
    @Marker
    @JsMethod(name = "/api/novel/open/book/bookshelf/check/v1/")
    fun checkShelf(
        @JsParam(name = "book_id") book_id: String?,
        @JsParam(name = "book_type") book_type: String?,
        @ParamTag paramTag: String = "{}",
        extraGet: Boolean = true
    ): Call<ResultWrapper<BookShelfCheckData>>
}
