/*
 * Detects which ad SDK is on the classpath by trying to load one marker class per SDK, and keeps
 * the answer in a public static field.
 */
package com.bytedance.pangrowthsdk.base;

import android.util.Log;

public class AdTypeUtils {

    public static AdSdkType adSdkType = AdSdkType.NONE;

    /**
     * The open SDK is tried first, so when both marker classes load the result is OPEN.
     */
    public static AdSdkType checkAdSdkType() {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            return AdSdkType.OPEN;
        } catch (ClassNotFoundException e) {
            Log.d("AdTypeUtils", "do not use open ad sdk");
        }
        try {
            Class.forName("com.bykv.vk.openvk.TTVfNative");
            return AdSdkType.OPPO;
        } catch (ClassNotFoundException e) {
            Log.d("AdTypeUtils", "do not use oppo ad sdk");
        }
        return AdSdkType.NONE;
    }

    /**
     * NONE also serves as the not-yet-checked marker, so when no SDK is present every call probes
     * the classpath again.
     */
    public static AdSdkType getAdType() {
        if (adSdkType == AdSdkType.NONE) {
            adSdkType = checkAdSdkType();
        }
        return adSdkType;
    }
}
