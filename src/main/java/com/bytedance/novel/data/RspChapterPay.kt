/*
 * Chapter payment reply; the fee defaults to 0 and the trade number to empty when the JSON omits
 * them.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RspChapterPay : NovelBaseData() {
    @SerializedName("fee")
    var fee = 0f  // 章节金额

    @SerializedName("tt_trade_no")
    var tradeNumber : String = ""  // 商户订单号

}
