/*
 * Holds a TTNativeExpressAd so that destroy forwards to the ad's own destroy.
 */
package com.bytedance.novel.proguard

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class NativeExpressAdHolder(val ad: TTNativeExpressAd) : AdHolder() {
    override fun destroy() {
        ad.destroy()
    }
}
