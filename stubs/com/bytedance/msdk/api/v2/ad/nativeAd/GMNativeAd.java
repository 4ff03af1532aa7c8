// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

/** A loaded native ad; this stand-in loads none, so nothing here makes one. */
public interface GMNativeAd {
    void setNativeAdListener(GMNativeExpressAdListener listener);

    void render();

    View getExpressView();

    String getAdNetworkRitId();
}
