package com.renlemex.sdk.callback;

/**
 * Reports SDK initialisation outcome: success, or failure with code and message.
 */
public interface QqjSdkInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
