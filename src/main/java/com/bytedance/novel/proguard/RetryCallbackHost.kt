/*
 * Lets a component be given a RetryCallback to notify on retry.
 */
package com.bytedance.novel.proguard

interface RetryCallbackHost {

    fun setRetryCallBack(retryCallback: RetryCallback)

    interface RetryCallback{
        fun onRetry()
    }
}
