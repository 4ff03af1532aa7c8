/*
 * Wraps the private preferences file IReader_pref in one lazily created instance and offers typed
 * get and put calls for int, boolean and long values.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelsavo.novel.app.MyApplication;

/**
 * The reader's own preferences file.
 */
public class SharedPreUtils {
    private static final String SHARED_NAME = "IReader_pref";
    private static SharedPreUtils sInstance;
    private final SharedPreferences sharedReadable;

    private SharedPreUtils() {
        // Uses the application context, so the instance can outlive any activity.
        sharedReadable = MyApplication.getInstance().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreUtils();
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int def) {
        return sharedReadable.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once, so a following get sees the new value; the
        // file is written in the background and failures are not reported.
        sharedReadable.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedReadable.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sharedReadable.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sharedReadable.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sharedReadable.edit().putLong(key, value).apply();
    }
}
