/*
 * Tracks the user's VIP state and whether the user has been seen before. VIP info is stored both
 * here and in VipStore, but isVip reads only VipStore.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.base.BaseComponent
import com.bytedance.novel.data.VipInfo
import com.bytedance.novel.data.storage.StorageManager

class UserManager : BaseComponent() {
    val TAG = "NovelSdk.UserManager"

    var vipInfo = VipInfo()
    var userType: UserType = UserType.UN_KNOW
    fun updateVipInfo(vipInfo: VipInfo) {
        NovelLog.info(TAG, "updateVipInfo ${vipInfo.isVip}")
        this.vipInfo = vipInfo
        VipStore.instance.updateVipInfo(vipInfo)
    }

    val isVip: Boolean
        get() = VipStore.instance.isVip()

    override fun init() {
    }


    /**
     * Always sets the old-user flag to true. Without needMark, the result is OLD_USER. With
     * needMark, the earlier value decides, so the first call gives NEW_USER and later calls give
     * OLD_USER.
     */
    fun checkUserType(needMark: Boolean): UserType {
        val kv = client.getManager(StorageManager::class.java).kvEditor


        if(!needMark) {
            kv.putBoolean("key_boolean_is_old_user", true)
            return UserType.OLD_USER
        }


        val isMarked = kv.getBoolean("key_boolean_is_old_user", false)
        kv.putBoolean("key_boolean_is_old_user", true)

        return if(isMarked) {
            UserType.OLD_USER
        } else {
            UserType.NEW_USER
        }

    }

}
