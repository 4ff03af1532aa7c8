/*
 * Carries one template native ad to the host: the view to show, the source's ad object behind it,
 * and the ids and listeners its events need. The no-argument constructor leaves view and ad null
 * until setView or the public fields fill them. The two-argument one fills only those two fields.
 */
package com.bravonor.adsdk.bean;

import android.view.View;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;

/** A template native ad handed to the host: its view, and the source's ad object behind it. */
public class NativeModelData {
    public View view;
    /**
     * An Object, so any source's own ad type fits here; users must cast it.
     */
    public Object ad;
    public String nativeUuid;
    public String switchAd;
    public NativeElementData nativeResponse;
    /**
     * Two listener fields of different types are kept side by side, each with its own setter.
     */
    public ModelListener nativeListener;
    public NativeModelListener nativeModelListener;

    public NativeModelData() {
    }

    public NativeModelData(View view, Object ad) {
        this.view = view;
        this.ad = ad;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getNativeUuid() {
        return nativeUuid;
    }

    public void setNativeUuid(String nativeUuid) {
        this.nativeUuid = nativeUuid;
    }

    public void setSwitchAd(String switchAd) {
        this.switchAd = switchAd;
    }

    public void setNativeResponse(NativeElementData nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public void setNativeListener(ModelListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void setNativeModelListener(NativeModelListener nativeModelListener) {
        this.nativeModelListener = nativeModelListener;
    }
}
