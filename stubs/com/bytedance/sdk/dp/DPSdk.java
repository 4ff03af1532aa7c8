// Stand-in for the content platform SDK's entry point (com.bytedance.sdk.dp), which no registry
// serves: init hands the config to the platform internals and reports to its listener whether a partner was given; its
// factory makes the widgets.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.global.AppContextProvider;
import com.bytedance.sdk.dp.proguard.global.SdkConfig;

public class DPSdk {
    private static final IDPWidgetFactory sFactory = new IDPWidgetFactory();

    public static IDPWidgetFactory factory() {
        return sFactory;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void init(Context context, DPSdkConfig config) {
        AppContextProvider.setContext(context);
        if (config != null) {
            SdkConfig.appId = config.appId;
            SdkConfig.debug = config.debug;
        }
        boolean success = config != null && !TextUtils.isEmpty(config.partner);
        if (config != null && config.initListener != null) {
            config.initListener.onInitComplete(success);
        }
    }
}
