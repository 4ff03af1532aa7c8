/*
 * Video ad callback adding skip, progress, completion and close events.
 */
package com.renlemex.ad.callback;

public interface QqjVideoCallback extends QqjBaseAdCallback {

    void onSkip();

    void onProgress(int progress);

    void onComplete();

    void onClose();
}
