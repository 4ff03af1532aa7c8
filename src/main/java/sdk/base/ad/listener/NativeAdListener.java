package sdk.base.ad.listener;

import android.view.View;

/**
 * Native ad events handed to QqjAdSdk.showNativeAd; onNativeReady gives the view to place.
 */
public interface NativeAdListener {

    void onRequest();

    void onNativeReady(View view);

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);
}
