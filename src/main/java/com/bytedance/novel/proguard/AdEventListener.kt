/*
 * Receives ad events and ad callback results given as a numeric code with an optional message.
 */
package com.bytedance.novel.proguard

interface AdEventListener {
    fun onAdEvent(adEvent: AdEvent)

    fun onAdCallback(code: Int, msg: String?)
}
