/*
 * Fills in the hooks of BaseChapterAdLine with calls to the client's VfAdManager. A page is ready
 * once the manager has recorded its chapter id and page index as shown. loadAd records that pair,
 * and startCountDown passes the countdown on. openExcitingVideo plays the reward video and reports
 * the recorded outcome in onClose.
 */
package com.bytedance.novel.pangolin.commercialize.oppo.page

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.proguard.BaseChapterAdLine
import com.bytedance.novel.proguard.ClientUtils
import com.bytedance.novel.proguard.VfAdManager
import com.bytedance.novel.proguard.NovelLog
import com.bykv.vk.openvk.TTRdVideoObject
import com.dragon.reader.lib.BaseReaderClient

/**
 * A reader page ad line on the OPPO-channel ad core: its ads, free-ad time and reward video come from the
 * client's VfAdManager. A page whose countdown has run out once is not blocked again.
 */
class OppoPageAdView(
    client: BaseReaderClient,
    pageAd: NovelPageAd,
    excitingAd: NovelExcitingAd?,
    chapterDetailInfo: NovelChapterDetailInfo,
    pageIndex: Int
) : BaseChapterAdLine(client, pageAd, excitingAd, chapterDetailInfo, pageIndex) {

    /**
     * A getter, so every use asks the client for the manager again instead of keeping one.
     */
    private val manager get() = client.getManager(VfAdManager::class.java)

    private var rewardGranted = false
    private var errorCode = 0
    private var errorMessage: String? = null

    /**
     * Looks up this line's chapter itemId and pageIndex. It is true only after markAdShown has
     * recorded the same pair.
     */
    override fun checkNativeAdReady(): Boolean = manager.isAdShown(chapterDetail.itemId, pageIndex)

    override fun loadAd(itemId: String, chapterPosition: Int) {
        // Only marks the pair; no ad is fetched here. For example, loadAd("7", 3) makes
        // checkNativeAdReady true for the line with itemId "7" and pageIndex 3.
        manager.markAdShown(itemId, chapterPosition)
    }

    override fun startCountDown(countDown: Int) {
        // Passes the countdown value to the manager unchanged.
        manager.notifyAdChanged(countDown)
    }

    override fun openExcitingVideo() {
        val activity = ClientUtils.getActivityHolder(client)?.getActivity()
        if (activity == null) {
            NovelLog.error("NovelSdk.ad.OppoPageAdView", "click exciting video error:activity is null")
            return
        }
        // Cleared before each video, so a closed video never reports an earlier one's outcome.
        rewardGranted = false
        errorCode = 0
        errorMessage = null
        manager.startExcitingVideo(activity, object : TTRdVideoObject.RdVrInteractionListener {
            override fun onShow() {}

            override fun onVideoBarClick() {}

            override fun onClose() {
                // If the video closes before onRdVerify, this reports false, code 0 and a null
                // message.
                onExcitingVideoResult(rewardGranted, errorCode, errorMessage)
            }

            override fun onRdVerify(isVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String) {
                // Only records the outcome; onClose reports it.
                rewardGranted = isVerify
                errorCode = code
                errorMessage = msg
            }

            override fun onSkippedVideo() {}

            override fun onVideoComplete() {}

            override fun onVideoError() {
                // A playback error is reported right away with code -2, apart from the close path.
                onExcitingVideoError(-2, "video error")
            }
        })
    }
}
