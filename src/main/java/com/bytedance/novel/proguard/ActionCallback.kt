/*
 * A single no-argument callback that signals completion and passes no result back.
 */
package com.bytedance.novel.proguard

interface ActionCallback {
    fun onFinished()
}
