/*
 * Auto-pay reply holding a float fee and a trade number, defaulting to 0 and empty.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RspAutoPay : NovelBaseData() {
    @SerializedName("fee")
    var fee = 0f

    @SerializedName("tt_trade_no")
    var tradeNumber: String = ""
}
