// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the application context DPSdk.init was given.
package com.bytedance.sdk.dp.proguard.global;

import android.content.Context;

public class AppContextProvider {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
