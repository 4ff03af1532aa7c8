/*
 * Treats VIP info as stale when it is null or was last updated more than 600000 ms ago.
 */
package com.bytedance.novel.data

import android.os.SystemClock

/**
 * 默认刷新周期10分钟。
 */
fun isExpire(info: VipInfo?): Boolean {
    return info == null || SystemClock.elapsedRealtime() - info.lastUpdateTime > 10 * 60 * 1000
}
