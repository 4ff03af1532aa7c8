package com.bravonor.adsdk.Interface;

import android.view.View;

/** The host's banner callbacks: AdView hands over the view to place. */
public interface BannerAdListener {
    void AdView(View view);

    void onAdShow();

    void onAdClick();

    void onFailed(String msg);
}
