package ext.sdk.ad.callback;

import android.view.View;

import sdk.base.ad.listener.BannerAdListener2;

/**
 * The banner listener the reader hands to QqjAdSdk.showBannerAd: BannerAdListener2 with the ready
 * banner view handed to onLoad.
 */
public interface BannerCallback extends BannerAdListener2 {

    void onLoad(View view);

    @Override
    default void onBannerReady(View view) {
        onLoad(view);
    }
}
