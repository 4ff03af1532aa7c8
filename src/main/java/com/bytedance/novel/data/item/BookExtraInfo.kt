/*
 * Gson model that pairs a book id with whether the auto-pay tip was shown.
 */
package com.bytedance.novel.data.item

import com.google.gson.annotations.SerializedName

class BookExtraInfo {
    @SerializedName("has_auto_pay_tip")
    var hasShowAutoPayTip: Boolean = false/*是否已经展示过自动购买Dialog*/

    @SerializedName("id")
    var bookId: String = ""
}
