/*
 * Gson model of the A/B reply read by ABTestTrigger; absent fields keep code -1, empty strings and
 * a new AbInfo.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class ApiResponse {
    @SerializedName("code")
    var code: Int = -1
    @SerializedName("log_id")
    var logId: String = ""
    @SerializedName("message")
    var message: String = ""
    @SerializedName("data")
    var data: AbInfo = AbInfo()
}
