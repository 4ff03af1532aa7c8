// Stand-in for the Mob SDK (not served by any registry).
package com.mob;

import android.content.Context;

import java.lang.reflect.Method;

public class MobSDK {
    private static Context context;
    private static String appkey;
    private static String appSecret;

    /** The app's context, taken from the running application the first time it is asked for. */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                context = (Context) m.invoke(null);
            } catch (Throwable ignored) {
            }
        }
        return context;
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appkey = key;
        appSecret = secret;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The privacy grant is only noted; the callback, if any, is not called. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static String getAppkey() {
        return appkey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /** Mob services are not reachable here: the SDK counts as not enabled. */
    public static boolean isMob() {
        return false;
    }

    public static boolean isForb() {
        return false;
    }

    public static String checkRequestUrl(String url) {
        return url;
    }
}
