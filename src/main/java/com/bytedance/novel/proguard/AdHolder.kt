/*
 * Base for wrapped ad objects that owners release by calling destroy.
 */
package com.bytedance.novel.proguard

abstract class AdHolder {
    abstract fun destroy()
}
