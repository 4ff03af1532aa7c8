/*
 * Reads and writes typed values in the single preference file "basesysteminfo" through
 * SharedPreferencesUtils. One lazily created instance serves all callers. Each getter and setter
 * passes the application context on to SharedPreferencesUtils. A null context makes reads return
 * the class defaults and makes writes do nothing. For a missing key the getters return the same
 * defaults as for a null context, except the getString overload that takes its own fallback.
 * BaseRequestParams uses this class to persist the Wi-Fi MAC under "wifi_mac".
 */
package com.renlemex.common.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.renlemex.base.util.SharedPreferencesUtils;

/**
 * 基础参数的获取和设置
 */
@Keep
public class AppReadFiled {
    /**
     * Every key lives in this one file, so two callers using the same key name overwrite each
     * other.
     */
    public static final String BASE_INFO_FILE_NAME = "basesysteminfo";
    public static final String BASE_INFO_DEFAULT_STRING = "";
    public static final boolean BASE_INFO_DEFAULT_BOOLEAN = false;
    public static final int BASE_INFO_DEFAULT_INT = -1;
    public static final long BASE_INFO_DEFAULT_LONG = -1L;
    /**
     * Returned for missing floats and for null contexts; it differs from a stored 0.
     */
    public static final float BASE_INFO_DEFAULT_FLOAT = -0.1F;
    /**
     * Lazily created by getInstance. Because that method is synchronized, concurrent first calls
     * still produce a single instance.
     */
    public static volatile AppReadFiled manager;

    
    
    public static synchronized AppReadFiled getInstance() {
        if (manager == null) {
            manager = new AppReadFiled();
        }
        return manager;
    }

    /**
     * Returns false both for a null context and for a missing key, so the two cases look the same.
     */
    public boolean getBoolean(Context context, String name) {
        if (context == null) {
            return false;
        }
        return SharedPreferencesUtils.getInstance().getBoolean(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , BASE_INFO_DEFAULT_BOOLEAN);
    }


    /**
     * A missing key and a null context both yield BASE_INFO_DEFAULT_FLOAT.
     */
    public float getFloat(Context context, String name) {
        if (context == null) {
            return BASE_INFO_DEFAULT_FLOAT;
        }
        return SharedPreferencesUtils.getInstance().getFloat(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , BASE_INFO_DEFAULT_FLOAT);
    }

    public int getInt(Context context, String name) {
        if (context == null) {
            return BASE_INFO_DEFAULT_INT;
        }
        return SharedPreferencesUtils.getInstance().getInt(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , BASE_INFO_DEFAULT_INT);
    }

    public long getLong(Context context, String name) {
        if (context == null) {
            return BASE_INFO_DEFAULT_LONG;
        }
        return SharedPreferencesUtils.getInstance().getLong(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , BASE_INFO_DEFAULT_LONG);
    }

    public String getString(Context context, String name) {
        if (context == null) {
            return BASE_INFO_DEFAULT_STRING;
        }
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , BASE_INFO_DEFAULT_STRING);
    }


    /**
     * With a null context the write is skipped silently, so nothing tells the caller the value was
     * not stored.
     */
    public void savBoolean(Context context, String name, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils.getInstance().saveBoolean(context.getApplicationContext(), BASE_INFO_FILE_NAME, name, value);
    }


    public void savFloat(Context context, String name, float value) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils.getInstance().saveFloat(context.getApplicationContext(), BASE_INFO_FILE_NAME, name, value);
    }

    public void saveInt(Context context, String name, int value) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils.getInstance().saveInt(context.getApplicationContext(), BASE_INFO_FILE_NAME, name, value);
    }

    public void saveLong(Context context, String name, long value) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils.getInstance().saveLong(context.getApplicationContext(), BASE_INFO_FILE_NAME, name, value);
    }

    public void saveString(Context context, String name, String value) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtils.getInstance().saveString(context.getApplicationContext(), BASE_INFO_FILE_NAME, name, value);
    }

    /**
     * Unlike the two-argument getString, the caller chooses the missing-key fallback. A null
     * context still returns "" rather than defValue, e.g. getString(null, "wifi_mac", "-1") yields
     * "".
     */
    public String getString(Context context, String name, String defValue) {
        if (context == null) {
            return BASE_INFO_DEFAULT_STRING;
        }
        return SharedPreferencesUtils.getInstance().getString(context.getApplicationContext(), BASE_INFO_FILE_NAME, name
                , defValue);
    }

}
