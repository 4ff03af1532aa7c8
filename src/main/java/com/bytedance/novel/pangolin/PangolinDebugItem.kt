/*
 * Holds a mutable key and value that convert to and from DebugItem. fromDebugItem overwrites both
 * fields, using empty strings for a null item or null fields, and returns itself.
 */
package com.bytedance.novel.pangolin

import com.bytedance.novel.proguard.DebugItem

class PangolinDebugItem(var key: String, var value: String) {
    fun fromDebugItem(item: DebugItem?): PangolinDebugItem {
        key = item?.key ?: ""
        value = item?.value ?: ""
        return this
    }

    fun getDebugItem(): DebugItem {
        return DebugItem(key, value)
    }
}
