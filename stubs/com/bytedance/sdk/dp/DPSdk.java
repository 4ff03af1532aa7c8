// Stand-in for the content platform SDK's entry point (com.bytedance.sdk.dp), which no registry
// serves: init keeps the config and reports to its listener whether a partner was given; its
// factory makes the widgets.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.text.TextUtils;

public class DPSdk {
    private static DPSdkConfig sConfig;
    private static final IDPWidgetFactory sFactory = new IDPWidgetFactory();

    public static IDPWidgetFactory factory() {
        return sFactory;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void init(Context context, DPSdkConfig config) {
        sConfig = config;
        com.bytedance.sdk.dp.proguard.global.AppContextProvider.setContext(context);
        if (config != null) {
            com.bytedance.sdk.dp.proguard.global.SdkConfig.appId = config.appId;
            com.bytedance.sdk.dp.proguard.global.SdkConfig.debug = config.debug;
        }
        boolean success = config != null && !TextUtils.isEmpty(config.partner);
        if (config != null && config.initListener != null) {
            config.initListener.onInitComplete(success);
        }
    }
}
