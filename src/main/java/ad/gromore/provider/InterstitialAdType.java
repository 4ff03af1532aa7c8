/*
 * Loads an interstitial for an ad item and shows it as soon as it has loaded, forwarding load and
 * display events to the callback. doLoad stores a new GMInterstitialAd in interstitialAd and loads
 * it with a fixed image size and volume. The event listener is attached only in the load-success
 * callback, right before showAd. So interstitialListener receives events only for an ad that
 * actually loaded. The clickable and showPending flags limit onClick and onShow to one each per
 * instance.
 */
package ad.gromore.provider;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjActivityUtils;

import ad.sdk.core.callback.InterstitialCallback;

public class InterstitialAdType extends QqjBaseAdType<InterstitialCallback> {

    public GMInterstitialAd interstitialAd;
    public boolean clickable = true;//点击标识
    public boolean showPending = true;//展示调用标识

    public InterstitialAdType(Activity activity, QqjBaseAdPlatform.InnerAdCallBack listener) {
        super(activity, listener);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean doLoad(final QqjAdItem adItem, final QqjAdConf conf) {
        Activity activity = activityRef.get();
        if (QqjActivityUtils.existActivity(activity)) {
            interstitialAd = new GMInterstitialAd(activity, adItem.codeId);
            // The slot does not use conf: the image size and volume are fixed here, unlike the
            // banner, which takes its size from the config.
            GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                    .setImageAdSize(300, 450)
                    .setVolume(0.5F)
                    .build();

            interstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    // The listener is set before showAd so that the show event of this display
                    // reaches interstitialListener.
                    interstitialAd.setAdInterstitialListener(interstitialListener);
                    interstitialAd.showAd(activity);
                    // The rit id is logged and copied into adItem after the show call has been
                    // issued.
                    SmLog.info("============event==id=" + interstitialAd.getAdNetworkRitId());
                    if (null != adItem) {
                        adItem.adNetworkRitId = interstitialAd.getAdNetworkRitId();
                    }
                }

                @Override
                public void onInterstitialLoadFail(@NonNull AdError adError) {
                    // A load failure only reports onError, and no show is attempted.
                    if (null != callback) {
                        callback.onError(adError.code, adError.message);
                    }
                }
            });
        }
        // onRequest is sent on every call, even when the activity no longer exists and nothing was
        // loaded, and the method always returns true.
        if (callback != null) {
            callback.onRequest();
        }
        return true;
    }

    public GMInterstitialAdListener interstitialListener = new GMInterstitialAdListener() {
        @Override
        public void onInterstitialAdClick() {
            // clickable is cleared on the first click, so repeated clicks report only one onClick.
            if (clickable && null != callback) {
                clickable = false;
                callback.onClick();
            }
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onInterstitialShow() {
            if (showPending && null != callback) {
                showPending = false;
                callback.onShow();
            }
        }

        @Override
        public void onInterstitialClosed() {
            if (null != callback) {
                callback.onClose();
            }
        }

        @Override
        public void onInterstitialShowFail(@NonNull AdError adError) {
            // Show failures are logged and then reported through the same onError as load
            // failures.
            SmLog.debug("onInterstitialShowFail: " + adError.message);
            if (null != callback) {
                callback.onError(adError.code, adError.message);
            }
        }
    };
}
