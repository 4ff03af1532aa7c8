// Stand-in for the Baidu (bqt) ad SDK, which no registry serves: the SDK's loaders answer "no ad",
// so no NativeResponse is ever handed to the app; this is only the type its views are written against.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getImageUrl();

    String getIconUrl();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void recordImpression(View view);

    void handleClick(View view);

    /** Exposure and click of a registered view. */
    interface AdInteractionListener {
        void onADExposed();

        void onAdClick();
    }
}
