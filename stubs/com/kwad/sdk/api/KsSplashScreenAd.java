// Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: the loaded splash ad. The
// stand-in's loads answer "no ad", so none is ever made; only the members the app calls are here.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {

    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
