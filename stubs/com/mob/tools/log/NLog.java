// Stand-in for the Mob SDK (not served by any registry).
package com.mob.tools.log;

import android.util.Log;

/**
 * Formats each message with String.format and writes it to the Android debug or warning log under
 * the given tag.
 */
public class NLog {
    private final String tag;

    private NLog(String tag) {
        this.tag = tag;
    }

    public static NLog getInstance(String tag) {
        return new NLog(tag);
    }

    public void d(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void d(Throwable t, String format, Object... args) {
        Log.d(tag, String.format(format, args), t);
    }

    public void w(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public void w(Throwable t, String format, Object... args) {
        Log.w(tag, String.format(format, args), t);
    }
}
