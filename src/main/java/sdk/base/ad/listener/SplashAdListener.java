package sdk.base.ad.listener;

/**
 * Splash ad events handed to QqjAdSdk.showSplashAd.
 */
public interface SplashAdListener {

    void onRequest();

    void onShow();

    void onClick();

    void onError(int code, String msg);

    void onSkip();

    void onTimeOver();

    void onRetry(int code, String msg);
}
