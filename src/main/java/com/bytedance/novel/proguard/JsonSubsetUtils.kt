/*
 * Checks whether all entries of one JsonObject appear in the other, in either direction; an empty
 * object matches anything.
 */
package com.bytedance.novel.proguard

import com.google.gson.JsonObject

internal infix fun JsonObject.isSubWith(other: JsonObject): Boolean {
    val setSize = other.entrySet().size
    val mineSize = entrySet().size
    if (setSize == 0 || mineSize == 0) {
        return true
    }
    // The object with fewer entries is tested against the larger one, so {a:1} against {a:1,b:2}
    // is true and {a:1} against {a:2,b:2} is false.
    val (smaller, bigger) = if (setSize > mineSize) this to other else other to this
    return bigger.entrySet().containsAll(smaller.entrySet())
}
