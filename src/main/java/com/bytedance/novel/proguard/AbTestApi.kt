/*
 * Declares the call that fetches A/B info, optionally filtered by keys.
 */
package com.bytedance.novel.proguard

interface AbTestApi {
    @JsMethod(name = "/api/novel/open/book/ab/info/v1")
    @Marker
    fun getAbInfo(@ParamTag keys: String = "", needAll: Boolean = true): Call<ApiResponse>
}
