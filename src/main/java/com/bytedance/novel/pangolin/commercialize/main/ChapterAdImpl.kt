/*
 * Starts the reward video only when the reader has an activity. It clears the previous outcome
 * first. While the video plays, the listener keeps adVideoPlaying in sync. onRewardVerify records
 * the outcome, and onAdClose hands it to onExcitingVideoResult. Whatever was recorded by the time
 * of closing is what gets reported.
 */
package com.bytedance.novel.pangolin.commercialize.main

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.proguard.AdInspireLine
import com.bytedance.novel.proguard.ClientUtils
import com.bytedance.novel.proguard.NovelAdManager
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dragon.reader.lib.BaseReaderClient

/**
 * The chapter-end entry "watch a video, read without ads" on the main ad SDK: the reward video and
 * the free-ad time come from the client's NovelAdManager.
 */
class ChapterAdImpl(client: BaseReaderClient, chapter: NovelChapterDetailInfo, excitingAd: NovelExcitingAd, index: Int) :
    AdInspireLine(client, chapter, excitingAd, index) {

    /**
     * Written by onRewardVerify and read when the ad closes. It stays false if no verification
     * arrives.
     */
    private var rewardGranted = false
    private var errorMessage = ""

    init {
        // Takes the free-ad time from the same NovelAdManager that plays the video.
        freeAdTimer = ClientUtils.getManager(client, NovelAdManager::class.java)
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
        client.getManager(NovelAdManager::class.java).startExcitingVideo(activity, object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                // Stays true from the moment the ad shows until it closes.
                adVideoPlaying = true
            }

            override fun onAdVideoBarClick() {}

            override fun onAdClose() {
                adVideoPlaying = false
                // If the ad closes before onRewardVerify, this reports false with an empty
                // message.
                onExcitingVideoResult(rewardGranted, errorCode, errorMessage)
            }

            override fun onRewardVerify(isVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String) {
                // Only records the outcome; it is reported when the ad closes.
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
