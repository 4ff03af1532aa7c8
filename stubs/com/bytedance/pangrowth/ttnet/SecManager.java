// Stand-in for the growth SDK's security reporter (com.bytedance.pangrowth.ttnet), which no
// registry serves: records the app id; reports go nowhere.
package com.bytedance.pangrowth.ttnet;

import android.content.Context;

public class SecManager {
    private static String sAppId;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static void report(String key, String data, String scene) {
    }
}
