/*
 * Reads and writes typed values in named Android preference files, caching one SharedPreferences
 * object per file name in a shared instance. Every getter and saver first resolves the file
 * through getPreferences, which opens it on first use and reuses it afterwards, so callers pass a
 * context and a file name on each call. Writes go through an editor and apply(), so later reads
 * see them at once while the disk write happens in the background.
 */
package com.renlemex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferencesUtils {

    /**
     * Created on the first getInstance call; keeping the cache on this one object lets every
     * caller share the same opened files.
     */
    public static SharedPreferencesUtils instance;

    public static SharedPreferencesUtils getInstance() {
        if (instance == null)
            instance = new SharedPreferencesUtils();
        return instance;
    }

    /**
     * Cache keyed by file name; entries are never removed, so each file opened stays held for the
     * life of the instance.
     */
    public HashMap<String, SharedPreferences> map = new HashMap<String, SharedPreferences>();

    private SharedPreferences getPreferences(Context context, String fileName) {
        SharedPreferences preferences = map.get(fileName);
        if (preferences == null) {
            // The application context is used so the cached object does not keep a shorter-lived
            // context such as an activity reachable.
            preferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
            map.put(fileName, preferences);
        }
        return preferences;
    }

    public void clear(Context context, String fileName) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null)
            preferences.edit().clear().apply();
    }

    public boolean getBoolean(Context context, String fileName, String key, boolean def) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null) {
            // The platform returns def when the key is absent, and throws ClassCastException for a
            // key stored with another type, so each key must be read with the type it was saved
            // with.
            return preferences.getBoolean(key, def);
        }
        return def;
    }

    public float getFloat(Context context, String fileName, String key, float def) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null) {
            return preferences.getFloat(key, def);
        }
        return def;
    }

    public int getInt(Context context, String fileName, String key, int def) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null) {
            return preferences.getInt(key, def);
        }
        return def;
    }

    public long getLong(Context context, String fileName, String key, long def) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null) {
            return preferences.getLong(key, def);
        }
        return def;
    }

    public String getString(Context context, String fileName, String key, String def) {
        SharedPreferences preferences = getPreferences(context, fileName);
        if (preferences != null) {
            return preferences.getString(key, def);
        }
        return def;
    }

    public void saveBoolean(Context context, String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (editor != null) {
            // Only queued on the editor; nothing is visible to readers until apply() commits it to
            // the shared in-memory map.
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void saveFloat(Context context, String fileName, String key, float value) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (editor != null) {
            editor.putFloat(key, value);
            editor.apply();
        }
    }

    public void saveInt(Context context, String fileName, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public void saveLong(Context context, String fileName, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public void saveString(Context context, String fileName, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context, fileName).edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }
}
