/*
 * Splash callback adding skip, timeout, and retry with code and message.
 */
package com.renlemex.ad.callback;

public interface QqjSplashCallback extends QqjBaseAdCallback {
    void onSkip();

    void onTimeOver();

    void onRetry(int code, String msg);
}
