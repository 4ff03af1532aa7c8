/*
 * Loads one full-screen video ad from KsAdSDK when the object is built. Once an ad arrives, it
 * reports readiness to the RewardStateListener, notifies the app listener and forwards play,
 * click, skip and dismiss events. A shared Timer then polls isAdEnable every second, fires
 * onFullVideoCached and cancels itself; failure paths and page dismissal cancel it too. Load
 * failures go to stateListener.error with source "ks", and reach the app listener's onFailed only
 * when requestId is empty.
 */
package com.bravonor.adsdk.ad;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bravonor.adsdk.Interface.KjFullScreenVideoAdInteractionListener;
import com.bravonor.adsdk.Interface.RewardStateListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class KsFullScreenAdLoader {

    public String slotId;
    public KjFullScreenVideoAdInteractionListener listener;
    public RewardStateListener stateListener;
    public KsFullScreenVideoAd fullScreenAd;
    /**
     * Created with the object, so a Timer thread exists per loader; a cancelled Timer throws
     * IllegalStateException on any later schedule, so each loader serves one load.
     */
    public Timer timer = new Timer();
    public String requestId;
    public int index;

    public KsFullScreenAdLoader(Context context, String slotId, KjFullScreenVideoAdInteractionListener listener, RewardStateListener stateListener, String requestId, int index) {
        this.slotId = slotId;
        this.listener = listener;
        this.stateListener = stateListener;
        this.requestId = requestId;
        this.index = index;
        loadFullScreenAd();
    }

    private void loadFullScreenAd() {
        fullScreenAd = null;
        KsScene scene = new KsScene
                .Builder(Long.parseLong(slotId))
                .build();
        KsLoadManager mKsLoadManager = KsAdSDK.getLoadManager();
        if (mKsLoadManager != null) {
            mKsLoadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if ("".equals(requestId)) {
                        listener.onFailed(msg);
                    }
                    stateListener.error("ks", msg, requestId, slotId, code + "", index);
                    timer.cancel();
                }

                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                    if (list != null && list.size() > 0) {
                        // Only the first ad in the list is used; any others are dropped.
                        fullScreenAd = list.get(0);
                        bindAd(fullScreenAd);
                    } else {
                        if ("".equals(requestId)) {
                            listener.onFailed("未匹配到合适广告，请稍后再试");
                        }
                        // The empty-list case reports the fixed code "40409" in place of an SDK
                        // code.
                        stateListener.error("ks", "未匹配到合适广告，请稍后再试", requestId, slotId, "40409", index);
                        timer.cancel();
                    }
                }

                public void onRequestResult(int adNumber) {

                }
            });
        } else {
            // With no load manager nothing is requested and no listener is told; only the timer is
            // released.
            timer.cancel();
        }
    }

    private void bindAd(KsFullScreenVideoAd fullScreenAd) {
        if (fullScreenAd != null) {
            // readyShow hands over the ad object itself; this class has no show method, so showing
            // is left to the receiver.
            stateListener.readyShow(true, fullScreenAd, "ks");
            listener.onAdLoadSuccess();
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    listener.onAdVideoClick();
                    stateListener.click("ks", slotId, "fullscreenvideo");
                }

                @Override
                public void onPageDismiss() {
                    listener.onAdClose();
                    timer.cancel();
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                }

                @Override
                public void onVideoPlayEnd() {
                    listener.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    listener.onAdShow();
                    stateListener.show("ks", slotId, "fullscreenvideo");
                }

                @Override
                public void onSkippedVideo() {
                    listener.onSkippedVideo();
                }
            });
            // poll every second until the video is cached
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (KsFullScreenAdLoader.this.fullScreenAd.isAdEnable()) {
                        listener.onFullVideoCached();
                        timer.cancel();
                    }
                }
            }, 1000, 1000);
        }
    }
}
