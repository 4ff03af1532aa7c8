/*
 * Reads and writes debug items through the Docker singleton. A missing key yields an item with an
 * empty key and value rather than null.
 */
package com.bytedance.novel.pangolin

import com.bytedance.novel.docker.Docker

object PangolinDebugManager {

    fun getDebugItem(key: String): PangolinDebugItem {
        return Docker.getInstance().getDebugItem(key)
                ?.let { PangolinDebugItem("", "").fromDebugItem(it) }
                ?: PangolinDebugItem("", "").fromDebugItem(null)
    }

    fun setDebugItem(debugItem: PangolinDebugItem) {
        Docker.getInstance().setItem(debugItem.getDebugItem())
    }
}
