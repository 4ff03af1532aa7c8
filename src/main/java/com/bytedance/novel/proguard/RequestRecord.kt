package com.bytedance.novel.proguard

import android.os.SystemClock
import android.text.TextUtils

class RequestRecord(private val chapterId: String, private val requestTime:Long, private val index:Int) {
    /**
     * True only for the same chapter, within 30 s, the same slot kind, and adIndex not above the
     * recorded index. For example, recorded 2 gives true for 1 and false for 3.
     */
    fun isReusable(cId: String, adIndex: Int): Boolean {
        if (!TextUtils.equals(chapterId, cId)) { // id不对
            return false
        }
        val reusableTime = 30000 // 30s
        if (SystemClock.elapsedRealtime() - requestTime > reusableTime) { // 超时了
            return false
        }
        // index(second:广告索引)不对
        if (adIndex == 0 && index != 0 || adIndex != 0 && index ==0){ // 0 pre 1 mid
            return false
        }
        if (adIndex > index){
            return false
        }
        return true
    }
}
