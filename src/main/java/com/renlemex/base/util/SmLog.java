/*
 * Wraps Android logging with an empty tag, sending debug, info and warn messages only when a
 * regular file named debug sits at the external storage root; error always logs.
 */
package com.renlemex.base.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class SmLog {
    
    /**
     * Evaluated once when the class is first loaded, so creating or deleting the file later has no
     * effect until the process restarts.
     */
    public static final boolean isDebug = new File(Environment.getExternalStorageDirectory() + "/debug").isFile();
    
    public static boolean isDebug() {
        return isDebug;
    }

    public static final String TAG = "";

    public static void debug(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        if (isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void warn(String message) {
        if (isDebug) {
            Log.w(TAG, message);
        }
    }

    public static void error(String message, Throwable t) {
            Log.e(TAG, "Runtime Error: " + message, t);
    }
}
