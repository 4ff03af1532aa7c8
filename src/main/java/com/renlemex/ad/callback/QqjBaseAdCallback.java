/*
 * Shared ad lifecycle events: request, show, click, and error with code.
 */
package com.renlemex.ad.callback;

public interface QqjBaseAdCallback {

    void onRequest();

    void onShow();

    void onClick();

    void onError(int code, String msg);

}
