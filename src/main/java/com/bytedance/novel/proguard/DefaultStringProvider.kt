/*
 * Passes a default string to a callback, by default "0", synchronously.
 */
package com.bytedance.novel.proguard

abstract class DefaultStringProvider {
    open fun getDefault(callback: (String) -> Unit) {
        callback.invoke("0")
    }
}
