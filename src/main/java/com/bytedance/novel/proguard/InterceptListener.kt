/*
 * One callback method that is handed an InterceptEvent.
 */
package com.bytedance.novel.proguard

/**
 * 说明：拦截器回调监听
 */
interface InterceptListener {

    fun onIntercept(event: InterceptEvent)

}
