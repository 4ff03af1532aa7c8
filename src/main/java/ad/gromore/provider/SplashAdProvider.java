/*
 * Loads a splash ad into a caller-supplied container and forwards its events to a
 * QqjSplashCallback. load checks its arguments, stores the callback in listener, builds a
 * full-screen slot and attaches splashListener before it starts the load, then reports onRequest.
 * A successful load shows the ad in the container and records the network placement id. A timeout
 * becomes onTimeOver, and load or show failures become onError. Both skip and dismiss are reported
 * as onSkip. destroy releases the SDK ad.
 */
package ad.gromore.provider;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.base.util.SmLog;


public class SplashAdProvider implements QqjAdType<QqjSplashCallback> {
    /**
     * Shared by the load callback and splashListener; assigned in load before the SDK is called.
     */
    public QqjSplashCallback listener;
    public Activity activity;
    public GMSplashAd splashAd;

    /**
     * Only the activity is kept; the InnerAdCallBack argument is not stored.
     */
    public SplashAdProvider(Activity mContext, QqjBaseAdPlatform.InnerAdCallBack listener) {
        this.activity = mContext;
    }

    @Override
    public boolean load(QqjAdItem adItem, QqjAdConf adConf, ViewGroup container, QqjSplashCallback callback) {
        // Missing callback, container or activity returns false without reporting anything.
        if (callback == null || container == null || activity == null)
            return false;

        this.listener = callback;

        // A null adConf is reported through the callback before returning false; otherwise adConf
        // is not read here.
        if (adConf == null) {
            callback.onError(1000002, "广告请求参数不能为空~");
            return false;
        }

        splashAd = new GMSplashAd(activity, adItem.codeId);
        //创建开屏广告请求参数
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setTimeOut(4000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        // Attached before loadAd so that show, click and dismiss events from this ad reach
        // splashListener.
        splashAd.setAdSplashListener(splashListener);
        //调用加载广告接口
        splashAd.loadAd(adSlot, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    listener.onTimeOver();
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    // The container captured from the load arguments receives the ad view.
                    splashAd.showAd(container);
                }

                if (adItem != null) {
                    adItem.adNetworkRitId = splashAd.getAdNetworkRitId();
                }

            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError error) {
                SmLog.debug("onError");
                if (listener != null) {
                    listener.onError(error.code, error.message);
                }
            }
        });

        // onRequest follows the start of the asynchronous load, so it can come before any load
        // result.
        callback.onRequest();
        return true;
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    public GMSplashAdListener splashListener = new GMSplashAdListener() {
        @Override
        public void onAdShow() {
            SmLog.debug("onAdShow");
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdShowFail(@NonNull AdError adError) {
            SmLog.debug("onAdShowFail: " + adError.message);
            if (listener != null) {
                listener.onError(adError.code, adError.message);
            }
        }

        @Override
        public void onAdSkip() {
            SmLog.debug("onAdDismiss");
            // Skip and dismiss both call onSkip, so the callback cannot tell a user skip from a
            // normal dismissal.
            listener.onSkip();
        }

        @Override
        public void onAdDismiss() {
            SmLog.debug("onAdDismiss");
            listener.onSkip();
        }

        @Override
        public void onAdClicked() {
            SmLog.debug("onAdClicked");
            if (listener != null) {
                listener.onClick();
            }
        }
    };

}
