/*
 * Banner callback adding delivery of the ad view and its close.
 */
package com.renlemex.ad.callback;

import android.view.View;

public interface QqjBannerCallback extends QqjBaseAdCallback {

    void onAdView(View view);

    void onClose();
}
