package com.bytedance.novel.ad

/**
 * Settings of an ad page inside a chapter: its tag (AdConfig.PRE_AD_TAG or MID_AD_TAG), the
 * position it is reported under, every how many chapters/pages it comes (gap) and how many
 * seconds it holds the reader before the next page (forceTime, 0 for none).
 */
open class NovelPageAd(val type: String, val reportType: String) {
    var enableAd = false
    var gap = 0
    var forceTime = 0
    var countDownTxt: String? = null
    var completedTxt: String? = null
}

/** The ad page before a chapter. */
class NovelPreAd : NovelPageAd(AdConfig.PRE_AD_TAG, "show_front")

/** The ad page between a chapter's pages. */
class NovelMiddleAd : NovelPageAd(AdConfig.MID_AD_TAG, "show_middle")

/** The ad line after a chapter's text. */
class NovelEndAd {
    var enableAd = false
}

/** The banner under the reader: seconds each banner stays before the next is asked for. */
class NovelBannerAd {
    var holdOnTime: Int? = null
}
