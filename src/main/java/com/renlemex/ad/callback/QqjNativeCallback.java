/*
 * Native ad callback adding delivery of the ad view and closing.
 */
package com.renlemex.ad.callback;

import android.view.View;

public interface QqjNativeCallback extends QqjBaseAdCallback {

    void onAdView(View view);

    void onClose();

}
