/*
 * Gson model of a book's pay state. Absent status fields stay Integer.MAX_VALUE, and msg stays
 * "default".
 */
package com.bytedance.novel.data.item

import com.bytedance.novel.data.NovelBaseData
import com.google.gson.annotations.SerializedName

class NovelPayStatus : NovelBaseData() {
    @SerializedName("auto_pay_status")
    var autoPayStatus = Integer.MAX_VALUE

    @SerializedName("msg")
    var msg: String = "default"

    @SerializedName("status")
    var status: Int = Integer.MAX_VALUE
}
