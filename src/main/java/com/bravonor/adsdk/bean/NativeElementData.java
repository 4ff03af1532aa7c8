package com.bravonor.adsdk.bean;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;

/** One kj native ad: its creative and, once loaded, the listeners its events go to. */
public class NativeElementData extends AdResponse {
    public String desc;
    public transient NativeListener nativeListener;
    public transient NativeAdListener2 nativeAdListener2;
    public String nativeUuid;
    public String switch_xxl;

    public String getDesc() {
        return desc;
    }

    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void setNativeAdListener2(NativeAdListener2 nativeAdListener2) {
        this.nativeAdListener2 = nativeAdListener2;
    }

    public String getNativeUuid() {
        return nativeUuid;
    }

    public void setNativeUuid(String nativeUuid) {
        this.nativeUuid = nativeUuid;
    }

    public void setSwitch_xxl(String switch_xxl) {
        this.switch_xxl = switch_xxl;
    }

    /** Receives the view records of a shown ad, one at a time, then null at the end. */
    public interface RecordListener {
        void record(Record record, int index, int count);
    }
}
