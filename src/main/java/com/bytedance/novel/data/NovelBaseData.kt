/*
 * Gives subclasses a Gson-based way to log themselves at debug level, tagged with their class
 * name, or to serialize to a JSON string.
 */
package com.bytedance.novel.data

import com.bytedance.novel.proguard.GsonProvider
import com.bytedance.novel.proguard.NovelLog

abstract class NovelBaseData {

    fun dump() {
        val clsName = this.javaClass.name
        NovelLog.debug(clsName, GsonProvider.gson.toJson(this))
    }

    fun toJSON(): String {
        return GsonProvider.gson.toJson(this)
    }

    fun fromString(str: String) {
    }
}
