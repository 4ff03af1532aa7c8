/*
 * Joins a JSON array's elements into one string, with the separator between neighbours.
 */
package com.bytedance.novel.proguard

import org.json.JSONArray

fun JSONArray.contact(split: String): String {
    val len = this.length()
    if (len == 0) return ""
    if (len == 1) {
        return this[0].toString()
    }

    val builder = StringBuilder()
    for (i in 0 until len) {
        builder.append(this[i])
        builder.append(split)
    }
    // Each element is followed by the separator, so the last one is stripped: [1,2] with ","
    // builds "1,2," and returns "1,2".
    return builder.removeSuffix(split).toString()
}
