/*
 * Loads a rewarded video, shows it as soon as it loads, and turns the SDK events into
 * QqjVideoCallback calls. doLoad shows a loading dialog, builds the slot, starts the load and
 * reports onRequest. When the load succeeds, rewardListener is attached and the video is shown on
 * the activity captured at the start of doLoad. The dialog is cleared on show, show failure, load
 * failure or close. SecondCounter starts on show and stops on completion, close or load failure.
 * rewardState changes from 1 to 2 on reward verification or video completion, and only at 2 does a
 * close produce onComplete and onClose.
 */
package ad.gromore.provider;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjVideoCallback;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.widget.LoadingDialogManager;
import com.renlemex.util.QqjActivityUtils;

import ad.popup.SecondCounter;

import java.util.HashMap;
import java.util.Map;

public class RewardAdProvider extends QqjBaseAdType<QqjVideoCallback> {
    public GMRewardAd rewardAd;
    /**
     * Cleared after the first forwarded onShow, so repeated show events reach the callback once
     * per instance; nothing in this class sets it back.
     */
    public boolean shouldNotifyShow = true;
    /**
     * When false, clicks are not forwarded; nothing in this class changes it.
     */
    public boolean shouldNotifyClick = true;
    /**
     * Starts at 1 and is set to 2 by onRewardVerify or onVideoComplete; nothing in this class
     * resets it.
     */
    public int rewardState = 1;

    public RewardAdProvider(Activity context) {
        super(context, null);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad, if one was created.
        super.destroy();
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf adConf) {
        Activity activity = activityRef.get();
        if (QqjActivityUtils.existActivity(activity)) {
            // The dialog stays up through loading and is cleared by the load-failure path or by
            // the listener's show, show-fail or close handlers.
            LoadingDialogManager.getInstance().showLoadingDialog(activity, "广告加载中...");

            rewardAd = new GMRewardAd(activity, adItem.codeId);
            // Per-network extra strings, passed to the slot through setCustomData.
            Map<String, String> customData = new HashMap<>();
            customData.put("pangle", "pangle media_extra");
            customData.put("gdt", "gdt custom data");
            customData.put("ks", "ks custom data");

            GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                    .setMuted(true)
                    .setVolume(0)//音量最小
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setCustomData(customData)
                    //激励奖励信息
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setUserID("user123")
                    .setUseSurfaceView(true) //使用SurfaceView渲染
                    .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .build();

            // Loading is asynchronous, so doLoad returns true before any of these methods run.
            rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
                @Override
                public void onRewardVideoAdLoad() {
                    LoadingDialogManager.getInstance();
                    // The listener is attached before showRewardAd so that the show, reward and
                    // close events from this playback reach rewardListener.
                    rewardAd.setRewardAdListener(rewardListener);
                    rewardAd.showRewardAd(activity);
                    if (adItem != null)
                        adItem.adNetworkRitId = rewardAd.getAdNetworkRitId();
                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoLoadFail(@NonNull AdError error) {
                    LoadingDialogManager.getInstance().clearDialog();
                    SmLog.info("ADstate激励视频错误：" + error.message);
                    if (callback != null) {
                        callback.onError(error.code, error.message);
                    }
                    LoadingDialogManager.getInstance().clearDialog();
                    // On a load failure the video never shows, so the counter is stopped here
                    // instead of in the close handler.
                    SecondCounter.getInstance().stopCounting();
                }
            });

            // onRequest is reported only after the load has started and the activity was found to
            // exist.
            callback.onRequest();
            return true;
        }
        return false;
    }

    /**
     * 激励视频事件回调
     */
    public GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            SmLog.info("ADstate激励视频展示");
            //视频开始播放时关闭加载弹窗
            LoadingDialogManager.getInstance().clearDialog();
            // Timing starts when the video actually appears; the close handler stops the counter,
            // which keeps the elapsed time for the caller to read on close.
            SecondCounter.getInstance().startCounting();

            // Both conditions are needed: the flag limits the report to once, and a null callback
            // skips it without clearing the flag.
            if (shouldNotifyShow && callback != null) {
                shouldNotifyShow = false;
                callback.onShow();
            }
        }

        @Override
        public void onRewardedAdShowFail(@NonNull AdError error) {
            // A show failure reports onError but does not touch rewardState or the counter.
            SmLog.debug("onRewardedAdShowFail: " + error.message);
            LoadingDialogManager.getInstance().clearDialog();
            if (callback != null) {
                callback.onError(error.code, error.message);
            }
        }

        @Override
        public void onRewardClick() {
            SmLog.info("ADstate激励视频被点击");
            if (shouldNotifyClick && callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            SmLog.info("ADstate激励视频奖励发放");
            // Either this or onVideoComplete is enough to mark the reward as earned for the close
            // handler.
            rewardState = 2;
        }

        @Override
        public void onVideoComplete() {
            SmLog.info("ADstate激励视频播放完成");
            // Completion also stops the counter, so the close that follows does not add to the
            // elapsed time.
            rewardState = 2;
            SecondCounter.getInstance().stopCounting();
        }

        @Override
        public void onVideoError() {
        }

        @Override
        public void onRewardedAdClosed() {
            SmLog.info("ADstate激励视频关闭");

            LoadingDialogManager.getInstance().clearDialog();
            SecondCounter.getInstance().stopCounting();
            // Closing before the reward state reaches 2 reports nothing to the listener; an
            // earned close is told as the video's completion, then its close.
            if (callback != null && rewardState == 2) {
                callback.onComplete();
                callback.onClose();
            }
        }

        @Override
        public void onSkippedVideo() {
        }
    };
}
