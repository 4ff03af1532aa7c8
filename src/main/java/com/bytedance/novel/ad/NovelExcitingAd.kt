package com.bytedance.novel.ad

/**
 * The rewarded video ("exciting") entry: where it is offered and how many minutes without ads
 * watching it gives.
 */
class NovelExcitingAd {
    var enableTopEntry = false
    var enableMidEntry = false
    var enableEndEntry = false
    var freeDuration = 0
    var message: String? = null
    var topEntryTxt: String? = null
}
