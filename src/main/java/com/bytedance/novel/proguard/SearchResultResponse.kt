/*
 * Gson model of the search reply. Code starts at -1, so a body without a code field is not read as
 * success.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class SearchResultResponse {
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("log_id")
    var logId: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("data")
    var data = ResultData()
}
