// Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: it initialises and answers
// every ad load with the SDK's "no ad" error (40003), so the app's own fallbacks run.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
