/*
 * Joins strings with a separator, e.g. ["a","b"] with "," becomes "a,b"; an empty array gives "".
 */
package com.bytedance.novel.proguard

internal fun Array<String>.join(spliterator: String) = when (this.size) {
    0 -> ""
    1 -> this[0]
    else -> {
        val sb = StringBuilder()
        val count = size
        (0 until count).forEach { i ->
            sb.append(this[i]).append(spliterator)
        }
        // Every element is followed by the separator, so the trailing copy is trimmed here.
        sb.removeSuffix(spliterator).toString()
    }
}
