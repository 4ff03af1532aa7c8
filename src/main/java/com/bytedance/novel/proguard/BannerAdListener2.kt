/*
 * Declares the callbacks an ad loader calls to report the load result, the render result,
 * impressions and clicks for a banner ad.
 */
package com.bytedance.novel.proguard

import android.view.View

abstract class BannerAdListener2 {

    //对外请求广告结果
    abstract fun onAdLoaded(adView: View, width: Float, height: Float)

    abstract fun onRequestFailed(code: Int, msg: String)

    //填充广告渲染结果
    abstract fun onRenderFailed(code: Int, msg: String)

    abstract fun onAdShown()

    abstract fun onAdClicked()
}
