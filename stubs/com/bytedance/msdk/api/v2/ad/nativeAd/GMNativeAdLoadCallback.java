// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface GMNativeAdLoadCallback {
    void onAdLoaded(List<GMNativeAd> list);

    void onAdLoadedFail(AdError adError);
}
