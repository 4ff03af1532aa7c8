// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMUnifiedNativeAd {

    public GMUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoadedFail(AdError.noAd());
            }
        });
    }

    public void destroy() {
    }
}
