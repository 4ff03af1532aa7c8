/*
 * Asks tx for adNum self-rendered native ads when built and wraps each in a NativeElementData2
 * with a fresh id. The whole list goes to the host at once. When tx returns no ad, the host gets
 * reqError and the error report gets the message and the tx error code.
 */
package com.bravonor.adsdk.TXAd;

import android.app.Activity;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Self-rendered tx (GDT) native ads, handed to the host as NativeElementData2 of source "tx". */
public class TxNativeAd implements NativeADUnifiedListener {
    public Activity activity;
    public NativeAdListener2 adListener;
    public NativeListener nativeListener;
    public String codeId;

    public TxNativeAd(Activity activity, NativeAdListener2 adListener, NativeListener nativeListener, String appId, String codeId, int adNum) {
        this.activity = activity;
        this.adListener = adListener;
        this.nativeListener = nativeListener;
        this.codeId = codeId;
        // The fields are assigned first so the callbacks find them set.
        new NativeUnifiedAD(activity, codeId, this).loadData(adNum);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        List<NativeElementData2> ads = new ArrayList<>();
        // Every returned ad is kept; no adNum cap is applied here.
        for (NativeUnifiedADData data : list) {
            NativeElementData2 element = new NativeElementData2(activity, data, "tx");
            // This gives a 32-character hex id: the UUID string without its hyphens.
            element.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
            ads.add(element);
        }
        adListener.reqSuccess(ads);
    }

    @Override
    public void onNoAD(AdError error) {
        adListener.reqError(error.getErrorMsg());
        nativeListener.error("tx", error.getErrorMsg(), codeId, error.getErrorCode() + "");
    }
}
