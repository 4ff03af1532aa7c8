/*
 * Gson model of a VIP flag that stays Integer.MAX_VALUE when absent.
 */
package com.bytedance.novel.data

import com.google.gson.annotations.SerializedName

class VipInfo : NovelBaseData() {
    @SerializedName("is_vip")
    var isVip = Integer.MAX_VALUE

    var lastUpdateTime: Long = 0
}
