// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class SpCache {
    private static SharedPreferences sp() {
        return MobSDK.getContext().getSharedPreferences("mobverify_cache", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString("token", null);
    }

    public static void saveToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static void setTokenObtained(boolean obtained) {
        sp().edit().putBoolean("token_obtained", obtained).apply();
    }

    public static int getCallbackTimeout() {
        return sp().getInt("callback_timeout", 5000);
    }

    public static String getLogList() {
        return sp().getString("log_list", null);
    }

    public static void saveLogList(String list) {
        sp().edit().putString("log_list", list).apply();
    }
}
