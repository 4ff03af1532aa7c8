package com.bytedance.novel.data.net.inter

import com.bytedance.novel.data.PayResponseData
import com.bytedance.novel.proguard.Call
import com.bytedance.novel.proguard.JsMethod
import com.bytedance.novel.proguard.JsParam
import com.bytedance.novel.proguard.Marker

/**
 * Turns automatic chapter purchase on (1) or off (0) for a book. The first commit names no path for
 * it; this one follows the SDK's user API paths.
 */
interface SetAutoPayInterface {
    @Marker
    @JsMethod(name = "/api/novel/open/user/set_auto_pay/v1/")
    fun set(@JsParam(name = "book_id") bookId: String, @JsParam(name = "auto_pay_status") autoPayStatus: Int): Call<PayResponseData>
}
