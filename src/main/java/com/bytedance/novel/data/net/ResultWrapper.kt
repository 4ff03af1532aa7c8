package com.bytedance.novel.data.net

import com.google.gson.annotations.SerializedName

/**
 * The novel API's answer envelope: code 0 means success, and data holds the answer itself.
 */
class ResultWrapper<T> {
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("message")
    var message: String = ""

    @SerializedName("log_id")
    var logId: String = ""

    @SerializedName("data")
    var data: T? = null
}
