package sdk.base.ad.listener;

import android.view.View;

/**
 * Banner ad events handed to QqjAdSdk.showBannerAd; onBannerReady gives the view to place.
 */
public interface BannerAdListener2 {

    void onRequest();

    void onBannerReady(View view);

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String msg);
}
