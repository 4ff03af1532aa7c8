/*
 * Holds the account balance and ticket count read from the android_balance and android_ticket
 * fields.
 */
package com.bytedance.novel.data

import com.google.gson.annotations.SerializedName

class NovelAccountInfo : NovelBaseData() {

    @SerializedName("android_balance")
    var balance: Int = 0

    @SerializedName("android_ticket")
    var ticket: Int = 0

}
