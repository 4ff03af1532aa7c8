/*
 * Holds one process-wide theme number, starting at 1, with no locking around reads or writes.
 */
package com.bytedance.novel.proguard

object ThemeState {
    var theme: Int = 1
}
