package sdk.ad.reward;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.base.widget.LoadingDialogManager;
import com.renlemex.util.QqjActivityUtils;

import sdk.module.ad.base.AdLoader;
import sdk.module.ad.listener.RewardAdListener;
import ad.popup.SecondCounter;

import java.util.Map;

public class RewardVideoAd extends AdLoader<RewardAdListener> {
    private RewardVideoAD ad;
    private boolean clickNotify = true;
    private boolean showNotify = true;
    private int rewardState = 1; //1:正常播放，2：播放成功

    public RewardVideoAd(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean loadAd(QqjAdItem adParam, QqjAdConf adConf) {
        Activity context = this.activityRef.get();
        if (QqjActivityUtils.existActivity(context)) {
            LoadingDialogManager.getInstance().showLoadingDialog(context, "");
            ad = new RewardVideoAD(context, adParam.codeId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    LoadingDialogManager.getInstance().clearDialog();
                    if (ad != null) {
                        ad.showAD();
                    } else {
                        if (adListener != null) {
                            adListener.onError(2000005, "");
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
                    if (showNotify && adListener != null) {
                        showNotify = false;
                        adListener.onShow();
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
                    if (clickNotify && adListener != null) {
                        adListener.onClick();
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
                    int time = SecondCounter.getInstance().stopCounting();
                    if (adListener != null) {
                        if (rewardState == 2) {
                            adListener.onRewardClose(time);   //播放成功
                        }
                    }
                }

                @Override
                public void onError(AdError adError) {
                    LoadingDialogManager.getInstance().clearDialog();
                    SecondCounter.getInstance().stopCounting();
                    if (adListener != null) {
                        adListener.onError(adError.getErrorCode(), adError.getErrorMsg());
                    }
                }
            });
            ad.loadAD();
            adListener.onRequest();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        ad = null;
        super.destroy();
    }
}
