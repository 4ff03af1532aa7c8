// Stand-in for the Baidu mobile ads SDK, which no registry serves: it initialises and answers every
// ad load with the SDK's "no ad" error, so the app's own fallbacks run.
package com.baidu.mobads;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow();

    void onAdClick();

    void onAdFailed(String reason);

    void onAdClose();
}
