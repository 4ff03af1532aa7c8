/*
 * Loads one banner for an ad item and a size config, then hands the banner's view to the callback.
 * doLoad builds a slot from the config's pixel size converted to dp and creates a fresh GMBannerAd
 * in bannerAd, replacing any earlier one. It attaches bannerListener before loading. On success
 * the view is sized back to the raw pixel values and passed to callback.onAdView. The clickable
 * and showPending flags let onClick and onShow fire at most once per instance, since nothing here
 * resets them. destroy releases only the current banner.
 */
package ad.gromore.provider;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.R;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjActivityUtils;
import com.renlemex.util.QqjScreenUtils;


public class BannerAdType extends QqjBaseAdType<QqjBannerCallback> {

    /**
     * Holds the banner from the latest doLoad. If it is null when the load completes, onAdLoaded
     * returns without delivering anything.
     */
    public GMBannerAd bannerAd;
    public boolean clickable = true;//点击标识
    public boolean showPending = true;//展示调用标识

    public BannerAdType(Activity activity, QqjBaseAdPlatform.InnerAdCallBack listener) {
        super(activity, listener);
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public boolean doLoad(final QqjAdItem adItem, final QqjAdConf conf) {
        Activity activity = activityRef.get();
        if (QqjActivityUtils.existActivity(activity)) {
            // The slot gets the converted sizes, while the view later gets conf's unconverted
            // width and height.
            int width = QqjScreenUtils.px2dip(context, conf.getWidth());
            int height = QqjScreenUtils.px2dip(context, conf.getHeight());

            GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                    .setBannerSize(6)
                    .setImageAdSize(width, height)
                    .setAllowShowCloseBtn(true)
                    .build();

            bannerAd = new GMBannerAd(activity, adItem.codeId);
            // The listener is attached before loadAd, so show, click and close events of this load
            // go to bannerListener.
            bannerAd.setAdBannerListener(bannerListener);
            bannerAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    if (bannerAd == null) {
                        return;
                    }
                    View bannerView = bannerAd.getBannerView();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                            (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Replaces the MATCH_PARENT and WRAP_CONTENT values with the config's exact
                    // width and height.
                    layoutParams.width = conf.getWidth();
                    layoutParams.height = conf.getHeight();
                    bannerView.setLayoutParams(layoutParams);
                    bannerView.setBackgroundColor(context.getResources().getColor(R.color.ffffff));
                    callback.onAdView(bannerView);
                    // The rit id is copied into adItem only after the view has been handed to the
                    // callback.
                    if (null != adItem && bannerAd != null) {
                        adItem.adNetworkRitId = bannerAd.getAdNetworkRitId();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdError adError) {
                    if (null != callback) {
                        callback.onError(adError.code, adError.message);
                    }
                }
            });
        }
        // onRequest is sent on every call, even when the activity is gone and no load was started,
        // and doLoad always returns true.
        if (callback != null) {
            callback.onRequest();
        }
        return true;
    }

    public GMBannerAdListener bannerListener = new GMBannerAdListener() {
        @Override
        public void onAdClicked() {
            // Clearing clickable on the first click means later clicks on this instance send no
            // further onClick.
            if (clickable && null != callback) {
                clickable = false;
                callback.onClick();
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {
            if (null != callback) {
                callback.onClose();
            }
        }

        @Override
        public void onAdShow() {
            if (showPending && null != callback) {
                showPending = false;
                callback.onShow();
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            // Show failures are logged, then reported through the same onError used for load
            // failures.
            SmLog.debug("onAdShowFail: " + adError.message);
            if (null != callback) {
                callback.onError(adError.code, adError.message);
            }
        }
    };
}
