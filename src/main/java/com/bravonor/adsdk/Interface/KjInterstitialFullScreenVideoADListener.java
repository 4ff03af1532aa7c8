/*
 * Follows one video interstitial from load through show, click, completion and dismissal, or ends
 * with a failure message.
 */
package com.bravonor.adsdk.Interface;

/** The host's video interstitial callbacks. */
public interface KjInterstitialFullScreenVideoADListener {
    void onAdLoadComplete();

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onVideoComplete();

    void onFailed(String msg);
}
