// Stand-in for the growth SDK's content-platform glue (com.bytedance.pangrowth.dpsdk), which no
// registry serves: starts the DP SDK with what the config provider gives.
package com.bytedance.pangrowth.dpsdk;

import android.app.Application;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

public class DpSdkInitHelper {
    public static final DpSdkInitHelper INSTANCE = new DpSdkInitHelper();
    private DpSdkConfigProvider configProvider;

    public void setConfigProvider(DpSdkConfigProvider provider) {
        configProvider = provider;
    }

    public void init(Application application) {
        if (configProvider == null) {
            return;
        }
        DPSdk.init(application, new DPSdkConfig(configProvider.isDebug(), configProvider.getDpPartner(),
                configProvider.getDpSecureKey(), configProvider.getAppId(), configProvider.createInitListener()));
    }
}
