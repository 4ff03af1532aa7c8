// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: it initialises and answers every
// ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static boolean init(Context context, TTAdConfig config) {
        MANAGER.appId = config.getAppId();
        return true;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
