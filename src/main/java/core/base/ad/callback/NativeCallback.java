package core.base.ad.callback;

import android.view.View;

import sdk.base.ad.listener.NativeAdListener;

/**
 * The native ad listener the listening page hands to QqjAdSdk.showNativeAd: NativeAdListener with
 * the ready ad view handed to onAdLoaded.
 */
public interface NativeCallback extends NativeAdListener {

    void onAdLoaded(View view);

    @Override
    default void onNativeReady(View view) {
        onAdLoaded(view);
    }
}
