package com.bytedance.novel.proguard

import com.bytedance.novel.data.VipInfo

/**
 * The user's VIP state as the server last reported it (isVip 1 means VIP); none means not VIP.
 */
class VipStore {
    private var vipInfo: VipInfo? = null

    fun updateVipInfo(vipInfo: VipInfo) {
        this.vipInfo = vipInfo
    }

    fun isVip(): Boolean = vipInfo?.isVip == 1

    companion object {
        val instance = VipStore()
    }
}
