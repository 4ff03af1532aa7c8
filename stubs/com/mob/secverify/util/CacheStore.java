// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;

/**
 * Keeps only the log URL and cached log text, in a private preferences file named secverify_cache.
 */
public class CacheStore {
    private static SharedPreferences sp() {
        return MobSDK.getContext().getSharedPreferences("secverify_cache", Context.MODE_PRIVATE);
    }

    public static void save(HashMap configs) {
        Object logUrl = configs == null ? null : configs.get("logUrl");
        sp().edit().putString("log_url", logUrl == null ? null : String.valueOf(logUrl)).apply();
    }

    public static String getLogUrl() {
        return sp().getString("log_url", null);
    }

    public static String getCachedLogs() {
        return sp().getString("cached_logs", null);
    }

    public static void saveCachedLogs(String logs) {
        sp().edit().putString("cached_logs", logs).apply();
    }
}
