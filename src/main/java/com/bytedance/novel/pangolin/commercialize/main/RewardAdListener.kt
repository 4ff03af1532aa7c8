package com.bytedance.novel.pangolin.commercialize.main

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Load callback of the rewarded video; subclasses override the results they act on.
 */
abstract class RewardAdListener : TTAdNative.RewardVideoAdListener {
    override fun onError(code: Int, message: String?) {}

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {}

    override fun onRewardVideoCached() {}

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
}
