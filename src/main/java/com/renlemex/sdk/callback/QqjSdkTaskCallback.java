package com.renlemex.sdk.callback;

/**
 * Receives a coin count; QqjWebViewActivity keeps one instance in a static field.
 */
public interface QqjSdkTaskCallback {
    void onFinish(int coin);
}
