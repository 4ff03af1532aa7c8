/*
 * Reader strategy flags; the new-user status is a string that defaults to "0" when absent.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Strategy: NovelBaseData() {

    @SerializedName("is_new_reader_user")
    var isNewUser: String = "0"
}
