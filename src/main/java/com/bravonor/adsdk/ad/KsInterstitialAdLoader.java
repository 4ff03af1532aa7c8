/*
 * Loads one interstitial ad from KsAdSDK when the object is built and keeps the first returned ad.
 * It binds an interaction listener that passes show, click, dismiss and video-end events to the
 * app listener and reports show and click to AdStateListener under source "ks" and kind "splash".
 * showAd plays the ad muted on the stored activity. Failures always reach stateListener.error with
 * the stored requestId and index, and reach the app listener's onFailed only when requestId is
 * empty.
 */
package com.bravonor.adsdk.ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.KjInterstitialFullScreenVideoADListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class KsInterstitialAdLoader {

    public Activity activity;
    public String slotId;
    public KsInterstitialAd interstitialAd;
    public KjInterstitialFullScreenVideoADListener listener;
    public String requestId;
    public int index;
    public AdStateListener stateListener;

    public KsInterstitialAdLoader(Activity activity, String slotId, String requestId, KjInterstitialFullScreenVideoADListener listener, AdStateListener stateListener, int index) {
        this.activity = activity;
        this.slotId = slotId;
        this.requestId = requestId;
        this.listener = listener;
        this.stateListener = stateListener;
        this.index = index;
        loadAd();
    }

    public void bindInteractionListener(){
        // With no ad loaded it returns without binding; loadAd calls it right after storing the
        // ad.
        if (interstitialAd == null) {
            return;
        }

        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                listener.onAdClick();
                stateListener.click("ks",slotId,"splash");
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
                stateListener.show("ks",slotId,"splash");
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onPageDismiss() {
                listener.onAdDismiss();
            }

            @Override
            public void onSkippedAd() {

            }

            @Override
            public void onVideoPlayError(int code, int extra) {

            }

            @Override
            public void onVideoPlayEnd() {
                // onAdLoadComplete is sent here at the end of playback as well as after loading,
                // so an ad that plays through triggers it twice.
                listener.onAdLoadComplete();
            }

            @Override
            public void onVideoPlayStart() {

            }
        });
    }

    public void showAd() {
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
        // A call before a successful load shows nothing and reports nothing.
        if (interstitialAd != null)
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
    }

    /**
     * Public and also run by the constructor, so a second call starts another request whose
     * successful result replaces interstitialAd and binds listeners again.
     */
    public void loadAd(){
        KsScene scene = new KsScene.Builder(Long.parseLong(slotId)).build();
        KsLoadManager mKsLoadManager = KsAdSDK.getLoadManager();
        // With no load manager no request is made and no listener hears anything.
        if (mKsLoadManager != null) {
            mKsLoadManager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                public void onError(int code, String msg) {
                    if ("".equals(requestId)) {
                        listener.onFailed(msg);
                    }
                    stateListener.error("ks",msg,requestId,slotId,code+"",index);
                }

                public void onRequestResult(int adNumber) {
                }

                public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ksInterstitialAds) {

                    // A null or empty list is reported as a failure, the same way onError is.
                    if (ksInterstitialAds != null && ksInterstitialAds.size() > 0) {
                        interstitialAd = ksInterstitialAds.get(0);
                        bindInteractionListener();
                        listener.onAdLoadComplete();
                    } else {
                        if ("".equals(requestId)) {
                            listener.onFailed("no ad");
                        }
                        stateListener.error("ks","no ad",requestId,slotId,"",index);
                    }
                }

            });
        }
    }

}
