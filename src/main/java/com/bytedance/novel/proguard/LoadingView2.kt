/*
 * Loading indicator contract: show with an optional mask, hide with optional removal, and report
 * errors by code and message.
 */
package com.bytedance.novel.proguard

interface LoadingView2 {
    /**
     * show Loading
     */
    fun showLoading(needMask: Boolean)

    /**
     * hide Loading
     */
    fun hideLoading(needRemove: Boolean = false)
    fun onError(errorCode: Int, msg: String)
}
