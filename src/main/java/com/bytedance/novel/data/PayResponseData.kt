/*
 * Payment reply with a code and log ID; logId has no default, so it must be given.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PayResponseData (
    @SerializedName("code")
    var code: String = "",
    @SerializedName("logId")
    var logId: String
)
