/*
 * Wraps one self-rendered native ad as a NativeAdResponse2: the activity it belongs to, the
 * source's answer held as an untyped Object, and the source name that tells a reader how to treat
 * that object. native_uuid and pengTaiNativeResponse are not set by the constructor; they are
 * filled in afterwards through their setters.
 */
package com.bravonor.adsdk.bean;

import android.app.Activity;

import com.bravonor.adsdk.PTAd.PengTaiNativeResponse;

/** A self-rendered native ad of one source ("kj", "pt", api) with the data that source answered. */
public class NativeElementData2 implements NativeAdResponse2 {
    public Activity activity;
    /**
     * Typed as Object, so a reader has to cast it according to source.
     */
    public Object data;
    public String source;
    public String native_uuid;
    public PengTaiNativeResponse pengTaiNativeResponse;

    public NativeElementData2(Activity activity, Object data, String source) {
        this.activity = activity;
        this.data = data;
        this.source = source;
    }

    public String getNative_uuid() {
        return native_uuid;
    }

    public void setNative_uuid(String native_uuid) {
        this.native_uuid = native_uuid;
    }

    public void setPengTaiNativeResponse(PengTaiNativeResponse response) {
        this.pengTaiNativeResponse = response;
    }
}
