/*
 * Loads a full-screen video ad from the TTAdSdk in a 500 by 500 express slot and keeps it so the
 * caller can show it later in its Activity. The caller's KjInterstitialFullScreenVideoADListener
 * gets the lifecycle events. The AdStateListener gets error, show and click reports tagged "tt"
 * and "inScreen". The load starts in the constructor. A load callback stores the ad and attaches
 * the interaction listener, after which show displays it until release clears it.
 */
package com.bravonor.adsdk.TTAd;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;

/**
 * Loads a full-screen video to use as an interstitial. The ad is kept in fullScreenVideoAd until
 * show or release.
 */
public class TtInterstitialVideoAd {
    public Activity activity;
    public KjInterstitialFullScreenVideoADListener adListener;
    public String codeId;
    public AdStateListener stateListener;
    public TTFullScreenVideoAd fullScreenVideoAd;
    public TTAdNative adNative;
    public int sourceId;
    public String sceneId;

    /**
     * The constructor triggers the request, so all listeners must be passed in non-null; the
     * callbacks call them without checks.
     */
    public TtInterstitialVideoAd(Activity activity, KjInterstitialFullScreenVideoADListener listener, String adKey, String sceneId, AdStateListener adStateListener, int sourceId) {
        this.activity = activity;
        this.adListener = listener;
        this.codeId = adKey;
        this.sceneId = sceneId;
        this.stateListener = adStateListener;
        this.sourceId = sourceId;
        loadAd();
    }

    private void loadAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The Activity serves both as the context for the request and as the host that show
        // displays the ad in.
        adNative = ttAdManager.createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .build();
        //请求广告，调用全屏视频加载接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The caller's onFailed runs only when sceneId is the empty string. stateListener
                // always gets the error, with the code turned into a string.
                if ("".equals(sceneId)) {
                    adListener.onFailed(message);
                }
                stateListener.error("tt", message, sceneId, codeId, code + "", sourceId);
            }

            //视频资源缓存完成的回调
            @Override
            public void onFullScreenVideoCached() {
                // The caller hears load complete only when the video is cached, not when the ad
                // object arrives.
                adListener.onAdLoadComplete();
            }

            //视频广告加载成功的回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Keeps the ad so that show can display it later. Another load callback replaces
                // it.
                fullScreenVideoAd = ad;
                // The interaction listener is bound as soon as the ad is stored, so events fire no
                // matter when show is called.
                onFullScreenVideoLoaded(fullScreenVideoAd);
            }
        });
    }

    /**
     * Calling show before the ad has loaded, or after release, does nothing and gives no error or
     * callback.
     */
    public void show() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Only clears the reference. After this, show does nothing.
     */
    public void release() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    /**
     * Maps SDK events to the caller's names: bar click becomes onAdClick and close becomes
     * onAdDismiss.
     */
    private void onFullScreenVideoLoaded(TTFullScreenVideoAd ad) {
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                adListener.onAdShow();
                // "inScreen" is the ad-type tag in both the show and click reports.
                stateListener.show("tt", codeId, "inScreen");
            }

            @Override
            public void onAdVideoBarClick() {
                adListener.onAdClick();
                stateListener.click("tt", codeId, "inScreen");
            }

            @Override
            public void onAdClose() {
                adListener.onAdDismiss();
            }

            @Override
            public void onVideoComplete() {
                adListener.onVideoComplete();
            }

            // Skips are not forwarded, so a skipped video gives the caller only onAdDismiss when
            // it closes.
            @Override
            public void onSkippedVideo() {

            }
        });
    }

}
