/*
 * Contract for an element that redraws itself whenever refresh is called.
 */
package com.bytedance.novel.proguard

interface Banner {

    fun refresh()

}
