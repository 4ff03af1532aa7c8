/*
 * Decides, each time it is asked, whether an ad page between chapters is shown. shouldShow picks
 * the ad manager according to whether the ad SDK is available. It rejects the page when the book
 * is not ad-supported, a free-ad controller is active, or adLine already reports an active native
 * ad. Otherwise it tops up the ad cache for the page's type, binds a polled ad to adLine if it has
 * none, and reports a status code through reportShowResult.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.docker.Docker
import org.json.JSONObject
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.BaseLine

internal class AdPage(
    var detailInfo: NovelChapterDetailInfo,
    chapterIndex: Int,
    chapterId: String?,
    lineList: MutableList<BaseLine>,
    var ad: NovelPageAd,
    var client: ReaderClientWrapper,
    var adLine: BaseChapterAdLine
) : AdjacentPage(detailInfo.itemId, chapterIndex, chapterId, lineList) {
    override fun shouldShow(): Boolean {
        val adManager = if (AdSdkChecker.isAdSdkAvailable()) {
            client.getManager(VfAdManager::class.java) as AdCounter
        } else {
            client.getManager(NovelAdManager::class.java) as AdCounter
        }
        // The three early returns below only log and send no show report.
        if (!adManager.isLimitFreeOrAdBook(detailInfo)) {
            NovelLog.info(TAG, "ad page ${getIndex()} ignore because is not ad book")
            return false
        }

        if (adManager.isControllerActive()) {
            NovelLog.info(TAG, "ad page ${getIndex()} no show when is free ad time")
            return false
        }

        if (adLine.isNativeAdActive()) {
            NovelLog.info(TAG, "ad page ${getIndex()} no show when it has dislike")
            return false
        }

        // 广告预加载
        if (ad.type == AdConfig.PRE_AD_TAG) {
            if (adManager.getAdCount(AdConfig.PRE_AD_TAG) < AD_CACHE_COUNT) {
                adManager.preloadAd(AD_PRELOAD_COUNT, AdConfig.PRE_AD_TAG)
            }
        } else if (ad.type == AdConfig.MID_AD_TAG) {
            if (adManager.getAdCount(ad.type) < AD_MIDDLE_CACHE_COUNT) {
                adManager.preloadAd(AD_MIDDLE_PRELOAD_COUNT, AdConfig.MID_AD_TAG)
            }
        }

        // 广告绑定
        var showStatus = 2
        // When the ad is not ready, the reported status is 2 if an ad was just attached, 1 if the
        // pool gave none, and -1 if adLine already held an ad. A ready ad always reports 0.
        if (!adLine.hasNativeAdAvailable()) {
            val ad = adManager.pollAd(ad.type)
            if (ad != null) {
                adLine.attachNativeAd(ad)
            } else {
                showStatus = 1
            }
        } else {
            showStatus = -1
        }
        return if (adLine.isNativeAdReady()) {
            NovelLog.info(TAG, "ad page ${getIndex()} show when has attach")
            reportShowResult(0)
            true
        } else {
            NovelLog.info(TAG, "ad page ${getIndex()} no show when has not attach")
            reportShowResult(showStatus)
            false
        }
    }

    fun reportShowResult(code: Int) {
        val param = JSONObject()
        param.put("ad_position", ad.reportType)
        param.put("code", code)
        val reportProxy = Docker.getInstance().reportProxy
        reportProxy.handleWithParams("novel_ad_show", param)
    }

    companion object {
        private const val TAG = "NovelSdk.ad.AdPage"
        const val AD_CACHE_COUNT = 2
        const val AD_MIDDLE_CACHE_COUNT = 3
        const val AD_PRELOAD_COUNT = 1
        const val AD_MIDDLE_PRELOAD_COUNT = 2

    }

}
