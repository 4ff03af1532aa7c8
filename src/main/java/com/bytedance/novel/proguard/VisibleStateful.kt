/*
 * Lets a component report whether it is visible and accept a state given as a string.
 */
package com.bytedance.novel.proguard

interface VisibleStateful {
    fun isVisible(): Boolean

    fun setState(state: String)
}
