/*
 * Loads a rewarded video through the SDK's RewardVideoAD and shows it as soon as it has loaded. A
 * loading dialog stays up from the request until a load, show, close or error callback clears it.
 * SecondCounter runs from show until completion, close or error. Closing after a reward or
 * completion reports onRewardClose with the counted time. The listener callbacks share
 * rewardState, showNotify and clickNotify.
 */
package sdk.ad.reward;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.base.widget.LoadingDialogManager;
import com.renlemex.util.QqjActivityUtils;

import com.renlemex.ad.base.QqjBaseAdType;
import sdk.module.ad.listener.RewardAdListener;
import ad.popup.SecondCounter;

import java.util.Map;

public class RewardVideoAd extends QqjBaseAdType<RewardAdListener> {
    private RewardVideoAD ad;
    private boolean clickNotify = true;
    private boolean showNotify = true;
    /**
     * Either onReward or onVideoComplete sets this to 2; it is only read in onADClose.
     */
    private int rewardState = 1; //1:正常播放，2：播放成功

    public RewardVideoAd(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean doLoad(QqjAdItem adParam, QqjAdConf adConf) {
        // The activity is held weakly. If it no longer exists, doLoad returns false and nothing is
        // requested.
        Activity context = this.activityRef.get();
        if (QqjActivityUtils.existActivity(context)) {
            LoadingDialogManager.getInstance().showLoadingDialog(context, "");
            ad = new RewardVideoAD(context, adParam.codeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LoadingDialogManager.getInstance().clearDialog();
                    // ad is assigned before loadAD, so it is normally set here. It is null only if
                    // destroy ran before the load finished, and then error 2000005 is reported
                    // instead.
                    if (ad != null) {
                        ad.showAD();
                    } else {
                        if (callback != null) {
                            callback.onError(2000005, "");
                        }
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADShow() {
                    LoadingDialogManager.getInstance().clearDialog();
                    SecondCounter.getInstance().startCounting();
                    // showNotify is cleared on the first show and never reset, so onShow fires at
                    // most once for this instance.
                    if (showNotify && callback != null) {
                        showNotify = false;
                        callback.onShow();
                    }
                }

                @Override
                public void onADExpose() {

                }

                @Override
                public void onReward(Map<String, Object> map) {
                    rewardState = 2;
                }

                @Override
                public void onADClick() {
                    // clickNotify is never set to false in this class, so every click is
                    // forwarded.
                    if (clickNotify && callback != null) {
                        callback.onClick();
                    }
                }

                @Override
                public void onVideoComplete() {
                    rewardState = 2;
                    SecondCounter.getInstance().stopCounting();
                }

                @Override
                public void onADClose() {
                    LoadingDialogManager.getInstance().clearDialog();
                    // The counter may already have been stopped in onVideoComplete. Whatever
                    // stopCounting returns at this point is the time passed on.
                    int time = SecondCounter.getInstance().stopCounting();
                    if (callback != null) {
                        // A close before any reward or completion reports nothing to the callback.
                        if (rewardState == 2) {
                            callback.onRewardClose(time);   //播放成功
                        }
                    }
                }

                @Override
                public void onError(AdError adError) {
                    LoadingDialogManager.getInstance().clearDialog();
                    SecondCounter.getInstance().stopCounting();
                    if (callback != null) {
                        callback.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
            });
            // The request is started first and then reported through onRequest. The results arrive
            // later through the listener above.
            ad.loadAD();
            callback.onRequest();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Clearing ad means a load that finishes after destroy takes the error branch in onADLoad
        // instead of showing.
        ad = null;
        super.destroy();
    }
}
