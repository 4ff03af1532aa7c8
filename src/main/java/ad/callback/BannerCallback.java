package ad.callback;

import android.view.View;

import sdk.base.ad.listener.BannerAdListener2;

/**
 * The banner listener the mine page hands to QqjAdSdk.showBannerAd: BannerAdListener2 with the
 * ready banner view handed to onLoaded.
 */
public interface BannerCallback extends BannerAdListener2 {

    void onLoaded(View view);

    @Override
    default void onBannerReady(View view) {
        onLoaded(view);
    }
}
