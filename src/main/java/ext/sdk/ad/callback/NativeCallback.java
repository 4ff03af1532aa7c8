package ext.sdk.ad.callback;

import android.view.View;

import sdk.base.ad.listener.NativeAdListener;

/**
 * The native ad listener the reader hands to QqjAdSdk.showNativeAd: NativeAdListener with the
 * ready ad view handed to onLoad.
 */
public interface NativeCallback extends NativeAdListener {

    void onLoad(View view);

    @Override
    default void onNativeReady(View view) {
        onLoad(view);
    }
}
