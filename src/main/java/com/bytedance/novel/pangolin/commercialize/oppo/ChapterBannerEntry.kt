/*
 * Starts the reward video only when the reader has an activity, after clearing the previous
 * outcome. The listener keeps adVideoPlaying set while the video shows. onRdVerify records the
 * outcome, and onClose passes it to onExcitingVideoResult. So the result reported is whatever was
 * verified before the close.
 */
package com.bytedance.novel.pangolin.commercialize.oppo

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.proguard.AdInspireLine
import com.bytedance.novel.proguard.ClientUtils
import com.bytedance.novel.proguard.VfAdManager
import com.bytedance.novel.proguard.NovelLog
import com.bykv.vk.openvk.TTRdVideoObject
import com.dragon.reader.lib.BaseReaderClient

/**
 * The chapter-end entry "watch a video, read without ads" on the OPPO-channel ad core: the reward video and
 * the free-ad time come from the client's VfAdManager.
 */
class ChapterBannerEntry(client: BaseReaderClient, chapter: NovelChapterDetailInfo, excitingAd: NovelExcitingAd, index: Int) :
    AdInspireLine(client, chapter, excitingAd, index) {

    /**
     * Written by onRdVerify and read in onClose. It stays false when no verification arrives.
     */
    private var rewardGranted = false
    private var errorMessage = ""

    init {
        // Takes the free-ad time from the same VfAdManager that plays the video.
        freeAdTimer = ClientUtils.getManager(client, VfAdManager::class.java)
    }

    override fun requestExcitingVideo() {
        val activity = ClientUtils.getActivityHolder(client)?.getActivity()
        if (activity == null) {
            NovelLog.error(tag, "click exciting video error:activity is null")
            return
        }
        // Clears this line's state and the previous outcome, so an earlier video's result cannot
        // be reported for this one.
        reset()
        rewardGranted = false
        errorMessage = ""
        client.getManager(VfAdManager::class.java).startExcitingVideo(activity, object : TTRdVideoObject.RdVrInteractionListener {
            override fun onShow() {
                // Stays true from the moment the video shows until it closes.
                adVideoPlaying = true
            }

            override fun onVideoBarClick() {}

            override fun onClose() {
                adVideoPlaying = false
                // If the video closes before onRdVerify, this reports false with an empty message.
                onExcitingVideoResult(rewardGranted, errorCode, errorMessage)
            }

            override fun onRdVerify(isVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String) {
                // Only records the outcome; it is reported in onClose.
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
