package com.bravonor.adsdk.center;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/** The SDK's one instance: it records the screen size and starts the networks' SDKs. */
public class AdCenter {
    private static AdCenter instance;

    private AdCenter(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        GlobalConstants.Width = dm.widthPixels;
        GlobalConstants.Height = dm.heightPixels;
    }

    public static synchronized AdCenter getInstance(Context context) {
        if (instance == null) {
            instance = new AdCenter(context.getApplicationContext());
        }
        return instance;
    }

    /** The tt (Pangle) SDK's configuration for appId. */
    public TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder().appId(appId).build();
    }

    public void initKSSDK(Context context, String appId) {
        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder().appId(appId).build());
    }

    /** The sw source has no SDK in this build; its app id is kept like the other sources'. */
    public void initSWSDK(Context context, String appId) {
        SpUtil.putString(context, "bravonor_sw_appID", appId);
    }
}
