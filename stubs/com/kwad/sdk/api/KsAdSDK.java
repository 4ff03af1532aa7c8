// Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: it initialises and answers
// every ad load with the SDK's "no ad" error (40003), so the app's own fallbacks run.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
