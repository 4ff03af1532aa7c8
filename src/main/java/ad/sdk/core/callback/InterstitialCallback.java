package ad.sdk.core.callback;

import com.renlemex.ad.callback.QqjBaseAdCallback;

/**
 * An interstitial's events as the GroMore interstitial loader reports them: the base ad events and
 * its close.
 */
public interface InterstitialCallback extends QqjBaseAdCallback {

    void onClose();
}
