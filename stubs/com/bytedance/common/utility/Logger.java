// Stand-in for the content platform's logging utility (com.bytedance.common.utility), which no
// registry serves: writes to android.util.Log at or above the level set by setLogLevel.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static int sLevel = Log.WARN;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
