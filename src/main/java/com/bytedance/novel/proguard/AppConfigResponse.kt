/*
 * Gson model of the config reply. code starts at -1, so a reply that lacks it stays
 * distinguishable from the -2 and -3 set by AppConfigCallback.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class AppConfigResponse {
    @SerializedName("code")
    var code = -1

    @SerializedName("data")
    var data: AppConfigData = AppConfigData()

    @SerializedName("log_id")
    var logId: String = ""

    @SerializedName("message")
    var message: String = ""
}
