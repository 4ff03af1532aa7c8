/*
 * Loads one TTAdSdk splash ad within timeoutSeconds and puts it into the caller's container. The
 * splash view, with an optional overlay view on top, is wrapped in a full-screen RelativeLayout.
 * Failures and timeouts clear the container and are reported. A successful load adds the views,
 * reports a "tt_Present" show, and binds click, exposure, skip and time-over events to the
 * KjSplashAdListener and AdStateListener. When an overlay is given, a ClickGuard is started, and
 * it is cancelled on ad click.
 */
package com.bravonor.adsdk.TTAd;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjSplashAdListener;
import com.bravonor.adsdk.Utils.ClickGuard;
import com.bravonor.adsdk.view.roundView;

public class TtSplashAd {

    public Context context;
    public TTAdNative adNative;
    public RelativeLayout containerLayout;
    public String codeId;
    public KjSplashAdListener splashListener;
    public ViewGroup container;
    public roundView overlayView;
    /**
     * Set when the request starts; the load handler logs the elapsed milliseconds against it.
     */
    public long startTime;
    public AdStateListener stateListener;
    public int sourceId;
    public String sceneId;
    /**
     * Multiplied by 1000 to give the millisecond timeout for loadSplashAd; for example, 3 gives
     * 3000 ms.
     */
    public int timeoutSeconds;
    /**
     * Only the exact string "1" picks the express slot; null or any other value picks the image
     * slot. Both ask for 1080 by 1920.
     */
    public String templateType;

    public TtSplashAd(Context context, String adKey, String sceneId, KjSplashAdListener splashAdListener, ViewGroup container, AdStateListener adStateListener, roundView overlayViews, int timeoutSeconds, int sourceId, String templateType) {
        this.context = context;
        this.sceneId = sceneId;
        this.codeId = adKey;
        this.splashListener = splashAdListener;
        this.container = container;
        this.stateListener = adStateListener;
        this.overlayView = overlayViews;
        this.timeoutSeconds = timeoutSeconds;
        this.sourceId = sourceId;
        this.templateType = templateType;
        loadSplashAd();
    }

    private void loadSplashAd() {
        startTime = System.currentTimeMillis();
        // The wrapper is created again on each load and fills its parent, so the splash view and
        // the overlay stack in the same full area.
        containerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        containerLayout.setLayoutParams(containerParams);
        TTAdManager adSdkManager = TTAdSdk.getAdManager();
        adNative = adSdkManager.createAdNative(context);

        AdSlot adSlot;
        Log.i("ADstate", "templateType：" + templateType);
        if ("1".equals(templateType)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(1080, 1920)
                    .build();

        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener()  {
            @Override
            public void onError(int code, String msg) {
                // The container is emptied on error, so a failed splash leaves nothing in the
                // caller's container.
                if (container != null) {
                    container.removeAllViews();
                }
                if ("".equals(sceneId)) {
                    splashListener.onFailed(msg);
                }
                stateListener.error("tt", msg, sceneId, codeId, code + "", sourceId);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad always reaches onFailed, whatever sceneId is, and it is not reported
                // to stateListener.
                if (ad == null) {
                    splashListener.onFailed("无广告返回");
                    return;
                } else {
                    Log.i("interface_time", "Splash_getAD_TT：" + (System.currentTimeMillis() - startTime));
                    //获取SplashView
                    View view = ad.getSplashView();
                    // Any earlier content in the container is removed before the new splash is
                    // added.
                    if (container != null) {
                        container.removeAllViews();
                    }
                    //设置不开启开屏广告倒计时功能
                    ad.setNotAllowSdkCountdown();
                    //把SplashView 添加到ViewGroup中
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeAllViews();
                    }
                    containerLayout.addView(view);
                    // The overlay is added after the splash view, so it draws on top of it.
                    if (overlayView != null) {
                        //移除
                        if (overlayView.getParent() != null) {
                            ((ViewGroup) overlayView.getParent()).removeAllViews();
                        }
                        containerLayout.addView(overlayView);
                        // The ClickGuard starts only when an overlay exists. Clicking the ad
                        // cancels it.
                        ClickGuard.start(5, splashListener, context, overlayView);
                    }
                    //移除
                    if (containerLayout.getParent() != null) {
                        ((ViewGroup) containerLayout.getParent()).removeAllViews();
                    }
                    // Views are detached from earlier parents first because addView throws
                    // IllegalStateException for a view that already has a parent.
                    container.addView(containerLayout);
                    splashListener.onAdShow();
                    // "tt_Present" marks the moment the view is added. The SDK's own exposure
                    // callback later reports a separate "tt" show.
                    stateListener.show("tt_Present", codeId, "splash");
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            ClickGuard.cancel();
                            splashListener.onAdClick();
                            // A click also counts as a dismiss, so the caller gets onAdClick and
                            // then onAdDismiss.
                            splashListener.onAdDismiss();
                            ad.getInteractionType();
                            stateListener.click("tt", codeId, "splash");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            splashListener.onADExposure();
                            stateListener.show("tt", codeId, "splash");
                        }

                        @Override
                        public void onAdSkip() {
                            // Skip and time-over both end in onAdDismiss. Since
                            // setNotAllowSdkCountdown turned off the SDK countdown, this is how
                            // the splash closes.
                            splashListener.onAdDismiss();
                        }

                        @Override
                        public void onAdTimeOver() {
                            splashListener.onAdDismiss();
                        }
                    });
                }
            }


            @Override
            public void onTimeout() {
                if (container != null) {
                    container.removeAllViews();
                }
                if ("".equals(sceneId)) {
                    splashListener.onFailed("Timeout");
                }
                stateListener.error("tt", "Timeout", sceneId, codeId, "", sourceId);
            }


        },timeoutSeconds * 1000);
    }

}
