/*
 * Follows one splash from show and exposure through click to dismissal, or ends with a failure.
 */
package com.bravonor.adsdk.Interface;

/** The host's splash callbacks. */
public interface KjSplashAdListener {
    void onAdShow();

    void onADExposure();

    void onAdClick();

    void onAdDismiss();

    void onFailed(String msg);
}
