package com.bytedance.novel.ad

/**
 * The ad strategy a book's info carries: which in-chapter ad pages it shows and the rewarded
 * video ("exciting") entry. Strategy 2 is the SATI style, which only decorates the pages.
 */
class AdConfig {
    var strategy = 0
    var novelPreAd: NovelPreAd? = null
    var novelMiddleAd: NovelMiddleAd? = null
    var novelEndAd: NovelEndAd? = null
    var novelExcitingAd: NovelExcitingAd? = null
    var bannerAd: NovelBannerAd? = null

    companion object {
        const val PRE_AD_TAG = "pre_ad"
        const val MID_AD_TAG = "mid_ad"
        const val END_AD_TAG = "end_ad"
    }
}
