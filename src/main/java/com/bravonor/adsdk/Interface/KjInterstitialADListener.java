package com.bravonor.adsdk.Interface;

/** The host's image interstitial callbacks. */
public interface KjInterstitialADListener {
    void onAdLoadComplete();

    void onAdClick();

    void onAdDismiss();

    void onFailed(String msg);
}
