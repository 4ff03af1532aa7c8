package sdk.base.ad.listener;

/**
 * Reward video events handed to QqjAdSdk.showVideoAd; onVideoProgress carries the reward once the
 * video has been watched.
 */
public interface VideoAdListener {

    void onRequest();

    void onVideoReady();

    void onShow();

    void onVideoProgress(int progress);

    void onClick();

    void onSkip();

    void onClose();

    void onError(int code, String msg);
}
