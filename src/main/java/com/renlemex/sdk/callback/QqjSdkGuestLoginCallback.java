package com.renlemex.sdk.callback;

/**
 * Reports guest login outcome: success, or failure with code and message.
 */
public interface QqjSdkGuestLoginCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
