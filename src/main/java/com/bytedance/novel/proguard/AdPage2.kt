/*
 * Shows a standalone ad page that decides at display time whether it may appear and, if so,
 * attaches a native ad to its chapter ad line. canShow picks the ad manager according to which ad
 * SDK is available. It declines while that manager's controller is active or the ad line reports
 * an active native ad, and otherwise calls loadAd before returning true. loadAd requests an ad
 * only when the line has none available; on success it links the ad data to the line and attaches
 * it to the client's activity.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.AdConfig
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.AdLine

/**
 * @Description SATI广告独立的一页
 */
class AdPage2 constructor(
    chapterId: String,
    chapterIndex: Int,
    title: String?,
    adLines: List<AdLine>?,
    private val ad : SatiAd,
    private val client: ReaderClient,
    private val adLine: BaseChapterAdLine,
    pre: AdjacentPage,
    next: AdjacentPage
) : BaseAdPage(adLines, pre, next) {

    companion object {}

    override fun canShow() : Boolean{
        val satiAdManager = if (AdSdkChecker.isAdSdkAvailable()) {
            // The cast to AdManager is what allows isControllerActive to be called, whichever
            // manager class was chosen.
            client.getManager(VfAdManager::class.java) as AdManager
        } else {
            client.getManager(NovelAdManager::class.java) as AdManager
        }
        if (satiAdManager.isControllerActive()) {
            NovelLog.info("NovelSdk.ad.AdPage", "ad page ${pageIndex} no show when is free ad time")
            return false
        }
        if (adLine.isNativeAdActive()) {
            NovelLog.info("NovelSdk.ad.AdPage", "ad page ${pageIndex} no show when it has dislike")
            return false
        }
        // Loading is a side effect of the visibility check, so each call that passes both guards
        // may start a request unless the line already holds an ad.
        loadAd()
        return true
    }

    fun loadAd(){
        val satiAdManager = if (AdSdkChecker.isAdSdkAvailable()) {
            client.getManager(VfAdManager::class.java)
        } else {
            client.getManager(NovelAdManager::class.java)
        }
        // Page index 0 uses the pre tag and any other index uses the mid tag; for example, page 3
        // becomes MID.
        val tag = if (pageIndex == 0) AdConfig.PRE_AD_TAG else AdConfig.MID_AD_TAG
        if (!adLine.hasNativeAdAvailable()){
            satiAdManager.requestAd(ad,tag,object : AdEventListener{
                override fun onAdEvent(ad: NovelAdData) {
                    NovelLog.info("NovelSdk.ad.SatiAdPage","load sati ad success")
                    // The ad and the line are linked in both directions before onAttach runs. The
                    // activity passed on is null when the client has no activity holder.
                    ad.setAdItem(adLine)
                    adLine.attachNativeAd(ad)
                    ad.onAttach(ClientUtils.getActivityHolder(client)?.getActivity(),client)
                }

                override fun onAdCallback(code: Int, msg: String?) {
                    NovelLog.error("NovelSdk.ad.SatiAdPage","load sati ad failed ${code},${msg}")
                }

            })
        }else{
            NovelLog.info("NovelSdk.ad.SatiAdPage","it is attach~")
        }
    }
}
