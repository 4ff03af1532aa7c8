/*
 * Requests one full-screen video ad from the TTAdSdk as soon as it is constructed, and forwards
 * the SDK callbacks to two listeners. The caller's KjFullScreenVideoAdInteractionListener gets the
 * user-facing events, such as cached, loaded, show, click, close, complete and skip. The
 * RewardStateListener gets error, ready, show and click reports tagged with "tt". The loaded ad is
 * not stored here; it is passed to rewardListener.readyShow, so showing it is up to whoever holds
 * that listener.
 */
package com.bravonor.adsdk.TTAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bravonor.adsdk.Interface.KjFullScreenVideoAdInteractionListener;
import com.bravonor.adsdk.Interface.RewardStateListener;

public class TtFullScreenVideoLoader {
    public Context context;
    public TTAdNative adNative;
    public KjFullScreenVideoAdInteractionListener adListener;
    public RewardStateListener rewardListener;
    public int sourceId;
    public String sceneId;

    /**
     * The constructor starts the request at once, so every listener field must already be set
     * before loadAd runs; passing null listeners leads to a NullPointerException in the callbacks.
     */
    public TtFullScreenVideoLoader(Context context, String adKey, String sceneId, KjFullScreenVideoAdInteractionListener listener, RewardStateListener rewardStateListener, int sourceId) {
        this.context = context;
        this.sceneId = sceneId;
        this.adListener = listener;
        this.rewardListener = rewardStateListener;
        this.sourceId = sourceId;
        loadAd(adKey);
    }


    private void loadAd(String codeId) {
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // createAdNative takes the stored context, so the context must be valid when the object is
        // built.
        adNative = ttAdManager.createAdNative(context);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用全屏视频加载接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An empty sceneId is the only case where the caller's listener hears of the
                // failure; with any other sceneId only rewardListener is told.
                if ("".equals(sceneId)) {
                    adListener.onFailed(message);
                }
                // The numeric SDK error code is turned into a string, for example 40004 becomes
                // "40004".
                rewardListener.error("tt", message, sceneId, codeId, code + "", sourceId);
            }

            //视频资源缓存完成的回调
            @Override
            public void onFullScreenVideoCached() {
                // Caching is reported separately from loading, and the SDK may deliver it after
                // onFullScreenVideoAdLoad.
                adListener.onFullVideoCached();
            }

            //视频广告加载成功的回调
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd fullScreenVideoAd) {
                // The ad object is handed over here with the "tt" source tag before the caller is
                // told the load succeeded.
                rewardListener.readyShow(true, fullScreenVideoAd, "tt");
                adListener.onAdLoadSuccess();
                // The interaction listener is attached right after load, so show and click events
                // can reach both listeners once the holder displays the ad.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        adListener.onAdShow();
                        // "fullscreenvideo" is the ad-type tag used in both the show and click
                        // reports.
                        rewardListener.show("tt", codeId, "fullscreenvideo");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        adListener.onAdVideoClick();
                        rewardListener.click("tt", codeId, "fullscreenvideo");
                    }

                    @Override
                    public void onAdClose() {
                        adListener.onAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        adListener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        adListener.onSkippedVideo();
                    }
                });

            }
        });
    }
}
