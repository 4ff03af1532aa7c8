/*
 * Implements KeyValueStore over one private SharedPreferences file, with a single editor created
 * up front and reused for every write. Getters fall back to the default when preferences are
 * missing. Each put applies at once, so commit only applies again.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

class SharedPreferencesStore(context: Context, private var prefsName: String?) : KeyValueStore {
    private val emptyKeyMessage = "Empty key"
    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    init {
        // A null or empty name falls back to "NovelDefault".
        if (TextUtils.isEmpty(prefsName)) {
            prefsName = "NovelDefault"
        }
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        editor = prefs?.edit()
        // Reads a value on a background thread to warm up the preferences
        TaskExecutor.getExecutor().execute(object : Runnable {
            override fun run() {
                prefs?.getString(emptyKeyMessage, "")
            }
        })
    }

    override fun getString(key: String, defaultValue: String): String {
        return prefs?.getString(key, defaultValue) ?: defaultValue
    }

    override fun putString(key: String, value: String): Boolean {
        // Applied at once without waiting for the disk. It always returns true, so the result does
        // not report a failed write.
        editor?.putString(key, value)?.apply()
        return true
    }

    /**
     * Getters read through prefs, so values written with apply are visible right away, even before
     * the disk write finishes.
     */
    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int): Boolean {
        editor?.putInt(key, value)?.apply()
        return true
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        editor?.putBoolean(key, value)?.apply()
        return true
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return prefs?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun putLong(key: String, value: Long): Boolean {
        editor?.putLong(key, value)?.apply()
        return true
    }

    override fun commit() {
        editor?.apply()
    }
}
