/*
 * Reads and writes the SDK's settings in one private SharedPreferences file named bravonor_adsdk.
 * Every accessor goes through sp(), so all of them share that file.
 */
package com.bravonor.adsdk.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored settings; an unset value reads as 0 or "". */
public class SpUtil {
    private static SharedPreferences sp(Context context) {
        // Going through the application context means an activity, a service or any other Context
        // reaches the same file.
        return context.getApplicationContext().getSharedPreferences("bravonor_adsdk", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static float getFloat(Context context, String key) {
        return sp(context).getFloat(key, 0f);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after it already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }
}
