package com.bravonor.adsdk.PTAd;

/** What the host calls on a pt native ad: when it is clicked and when it is shown. */
public interface PengTaiNativeResponse {
    void onADClicktrackers();

    void onADImptrackers();
}
