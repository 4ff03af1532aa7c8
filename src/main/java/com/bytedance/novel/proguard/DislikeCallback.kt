/*
 * Hides a native express ad's view as soon as the user picks any dislike option; cancelling or
 * showing the dislike dialog does nothing.
 */
package com.bytedance.novel.proguard

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class DislikeCallback(private  val ad: TTNativeExpressAd):TTAdDislike.DislikeInteractionCallback{


    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        ad.expressAdView.visibility = View.GONE
    }

    override fun onCancel() {
    }

    override fun onShow() {
    }
}
