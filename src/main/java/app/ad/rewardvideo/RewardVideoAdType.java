/*
 * Loads a rewarded video through a TTAdNative made by initAdNative and plays it right after it
 * loads, reporting show, click, completion, reward and download events. initAdNative has to
 * succeed before doLoad, or doLoad reports CODE_AD_OBJ_ERROR and returns false. A loading dialog
 * is shown during the load and cleared on either load error or success. rewardStatus is set to 1
 * in showVideo and to 2 on completion or reward verification. onAdClose calls onReward only when
 * rewardStatus is 2, passing the value that SecondCounter returns.
 */
package app.ad.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.base.widget.LoadingDialogManager;
import com.renlemex.conf.QqjError;
import com.renlemex.util.QqjActivityUtils;
import com.renlemex.util.QqjScreenUtils;

import ad.sdk.core.callback.RewardAdListener;
import ad.popup.PopupUtils;
import ad.popup.SecondCounter;

public class RewardVideoAdType extends QqjBaseAdType<RewardAdListener> {
    public int rewardStatus = 1;//奖励状态，1：未获得，2：已获得
    public boolean showPending = true;//展示调用标识
    /**
     * Set by initAdNative. While it is null, doLoad and showVideo both fail with
     * CODE_AD_OBJ_ERROR.
     */
    public TTAdNative adNative;
    public boolean clicked;//点击标识
    public boolean downloading;//下载中标识

    public RewardVideoAdType(Activity activity, QqjBaseAdPlatform.InnerAdCallBack listener) {
        super(activity, listener);
    }

    @Override
    public void destroy() {
        // Clearing adNative makes any later doLoad fail until initAdNative runs again.
        adNative = null;
        super.destroy();
    }

    public void initAdNative(TTAdManager ttAdManager) {
        // A null manager or a missing activity leaves adNative as it was.
        if (ttAdManager == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (QqjActivityUtils.existActivity(activity)) {
            adNative = ttAdManager.createAdNative(activity);
        }
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf conf) {
        if (adNative == null) {
            callback.onError(QqjError.CODE_AD_OBJ_ERROR, "广告对象异常~");
            return false;
        }
        Activity activity = activityRef.get();
        // The dialog is shown only for a live activity, but the load goes ahead either way.
        if (QqjActivityUtils.existActivity(activity)) {
            LoadingDialogManager.getInstance().showLoadingDialog(activity, "广告加载中...");
        }

        // conf holds pixel sizes, which are converted here for the express view's accepted size.
        int width = QqjScreenUtils.px2dip(context, conf.getWidth());
        int height = QqjScreenUtils.px2dip(context, conf.getHeight());

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, height)
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra")//附加参数
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .setDownloadType(PopupUtils.popupFlag(context))
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (null != callback) {
                    callback.onError(code, message);
                }
                // The dialog is cleared after the error is reported, so a failed load does not
                // leave it on screen.
                LoadingDialogManager.getInstance().clearDialog();
            }

            @Override
            public void onRewardVideoCached() {
            }

            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (null != innerCallback) {
                    // Passes the request_id entry of the ad's media extra map to innerCallback
                    // before the dialog is cleared.
                    innerCallback.onAdLoad((String) ad.getMediaExtraInfo().get("request_id"));
                }
                LoadingDialogManager.getInstance().clearDialog();
                //广告事件回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override//广告展示
                    public void onAdShow() {
                        if (null != callback && showPending) {
                            showPending = false;
                            callback.onShow();
                            // Counting starts only on the first show, because showPending is
                            // cleared just above.
                            SecondCounter.getInstance().startCounting();
                        }
                    }

                    @Override//广告下载界面点击
                    public void onAdVideoBarClick() {
                        if (null != callback && !clicked) {
                            clicked = true;
                            callback.onClick();
                        }
                    }

                    @Override//关闭广告回调
                    public void onAdClose() {
                        if (null != callback) {
                            callback.onClose();
                            // The counter's return value is what onReward receives. Example: the
                            // video completes, so rewardStatus is 2; on close, onClose fires
                            // first, then onReward(status).
                            int status = SecondCounter.getInstance().stopCounting();
                            if (rewardStatus == 2) {
                                callback.onReward(status);
                            }
                        }
                    }

                    @Override//播放完毕
                    public void onVideoComplete() {
                        if (null != callback) {
                            callback.onComplete();
                            // Completion alone marks the reward as earned, without waiting for
                            // onRewardVerify.
                            rewardStatus = 2;
                            // The counter is stopped here, and onAdClose stops it again to read
                            // the value it passes on.
                            SecondCounter.getInstance().stopCounting();
                        }
                    }

                    @Override//视频广告播放错误
                    public void onVideoError() {
                        if (null != callback) {
                            callback.onError(QqjError.CODE_VIDEO_ERROR, "视频播放失败~");
                            SecondCounter.getInstance().stopCounting();
                        }
                    }

                    @Override//激励校验
                    public void onRewardVerify(boolean success, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        SmLog.warn("onRewardVerify ...");
                        // rewardStatus becomes 2 whatever values success and errorCode carry.
                        rewardStatus = 2;
                    }

                    @Override//视频跳过点击
                    public void onSkippedVideo() {
                        callback.onSkip();
                    }
                });
                //激励视频下载
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        SmLog.debug("onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        // The downloading flag limits the toast to the first active event, until
                        // onIdle or onDownloadPaused clears it.
                        if (!downloading) {
                            downloading = true;
                            ToastUtils.getInstance().show(context, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        SmLog.debug("onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        downloading = false;
                        ToastUtils.getInstance().show(context, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        SmLog.debug("onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtils.getInstance().show(context, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        SmLog.debug("onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtils.getInstance().show(context, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        SmLog.debug("onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        ToastUtils.getInstance().show(context, "安装完成，点击下载区域打开");
                    }
                });
                // Playback starts only after both listeners are set, so they are in place before
                // the first show event.
                showVideo(ad);
            }
        });
        // onRequest is sent once the load request has been issued, and this path returns true.
        callback.onRequest();
        return true;
    }

    public final void showVideo(TTRewardVideoAd ad) {
        if (adNative == null) {
            callback.onError(QqjError.CODE_AD_OBJ_ERROR, "广告对象异常~");
            return;
        }
        Activity activity = activityRef.get();
        if (QqjActivityUtils.existActivity(activity)) {
            // rewardStatus is reset to 1 before each playback, so an earlier play's earned state
            // does not carry over to this one's close.
            rewardStatus = 1;
            if (ad != null) {
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            } else {
                ToastUtils.getInstance().show(context, "系统正忙，请稍后重试！[4]");
                callback.onError(QqjError.CODE_VIDEO_LOAD_FAIL_ERROR, "视频加载失败~");
            }
        }
    }
}
