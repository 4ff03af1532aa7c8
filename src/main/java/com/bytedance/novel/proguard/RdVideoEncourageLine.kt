/*
 * Encourage line backed by VfAdManager. A click resets the reward fields and starts a rewarded
 * video with a listener. That listener records the verification result and, on close, hands it to
 * onVideoCompleted.
 */
package com.bytedance.novel.proguard

import com.bykv.vk.openvk.TTRdVideoObject
import com.bytedance.novel.ad.NovelExcitingAd
import com.dragon.reader.lib.BaseReaderClient

class RdVideoEncourageLine(client: BaseReaderClient, excitingAd: NovelExcitingAd, rewardType: Int, topMargin: Int) : BaseEncourageLine(client, excitingAd, rewardType, topMargin) {
    init {
        adInfo = ClientUtils.getManager(client, VfAdManager::class.java)
    }
    private var rdListener = object : TTRdVideoObject.RdVrInteractionListener {
        override fun onShow() {
        }

        override fun onVideoBarClick() {
        }

        // Completion runs first, so the controller check afterwards reflects any ad-free time just
        // granted; that check picks the success or failure toast.
        override fun onClose() {
            onVideoCompleted(rewardGranted, errorCode, errorMessage)
            if (adInfo!!.isControllerActive()) {
                ToastHelper.showToast(client.context, "已开启${topAd.freeDuration}分钟无广告畅读")
            } else {
                ToastHelper.showToast(client.context, "未看完视频，免广告失败")
            }
        }

        // Only stores the result; nothing is granted until onClose.
        override fun onRdVerify(isVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String) {
            NovelLog.info(tag, "onRewardVerify $isVerify,error=$errorCode,msg=$errorMsg")
            rewardGranted = isVerify
            this@RdVideoEncourageLine.errorCode = errorCode
            errorMessage = errorMsg

        }

        override fun onSkippedVideo() {
        }

        override fun onVideoComplete() {
        }

        // Reports the error with the fixed code -2.
        override fun onVideoError() {
            handleVideoError(-2, "video error")
        }
    }

    /**
     * Without an activity, no video starts and only an error is logged.
     */
    override fun onEntranceClicked() {
        ClientUtils.getActivityHolder(client)?.getActivity()?.apply {
            resetRewardState()
            client.getManager(VfAdManager::class.java).startExcitingVideo(this, rdListener)

        } ?: NovelLog.error(tag, "click exciting video error:activity is null")
    }
}
