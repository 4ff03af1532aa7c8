/*
 * Holds one loaded draw-feed ad with what its loader gives it: the ad object, its code id and
 * kind, a per-ad id, and the listener that reports its events.
 */
package com.bravonor.adsdk.TTAd;

import android.content.Context;

import com.bravonor.adsdk.Interface.DrawModelAd;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;

/** One draw-feed ad of the tt (ttAd) or ks (ksAd) source. */
public class DrawModelAdData implements DrawModelAd {
    public Context context;
    /**
     * TtDrawModelAd sets this field and leaves ksAd null with adType 0.
     */
    public TTNativeExpressAd ttAd;
    public KsDrawAd ksAd;
    public String codeId;
    public int adType;
    public String nativeUuid;
    public NativeListener nativeListener;

    public DrawModelAdData(Context context, TTNativeExpressAd ttAd, KsDrawAd ksAd, String codeId, int adType) {
        this.context = context;
        this.ttAd = ttAd;
        this.ksAd = ksAd;
        this.codeId = codeId;
        this.adType = adType;
    }

    public void setNativeUuid(String nativeUuid) {
        this.nativeUuid = nativeUuid;
    }

    /**
     * All ads of one load share this listener, so the events of each ad reach the same reports.
     */
    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }
}
