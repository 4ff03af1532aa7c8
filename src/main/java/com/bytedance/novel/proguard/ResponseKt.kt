/*
 * Views over a Response: the header map as a NetHeader list (empty when the map is null), and data
 * as a reason string that is never null.
 */
package com.bytedance.novel.proguard

fun Response.headers(): List<NetHeader> {
    val result: MutableList<NetHeader> = ArrayList<NetHeader>()
    headerList?.forEach { (key, value) ->
        result.add(NetHeader(key, value))
    }
    return result
}

val Response.reason: String
    get() {
        return this.data ?: ""
    }
