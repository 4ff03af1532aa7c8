/*
 * Holds a battery charge fraction; copy() hands callers a detached snapshot of it.
 */
package com.bytedance.novel.proguard

class BatteryLevel {
    var level: Float = 0f

    fun copy(): BatteryLevel {
        val batteryLevel = BatteryLevel()
        batteryLevel.level = level
        return batteryLevel
    }
}
