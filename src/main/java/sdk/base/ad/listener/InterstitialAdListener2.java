package sdk.base.ad.listener;

/**
 * Interstitial ad events handed to QqjAdSdk.showInterstitialAd.
 */
public interface InterstitialAdListener2 {

    void onRequest();

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);
}
