/*
 * Callback reporting that ad setup succeeded, or failed with code and message.
 */
package com.renlemex.ad.callback;

public interface QqjAdInitCallback {

    void onSuccess();

    void onFail(int code, String msg);
}
