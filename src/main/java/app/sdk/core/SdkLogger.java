package app.sdk.core;

import android.util.Log;

/**
 * The ad layer's log: writes only while QqjAdSdk.enableDebug(true) is in force.
 */
public class SdkLogger {

    public static boolean enableDebug;

    public static void debug(String message) {
        if (enableDebug) {
            Log.d("QqjAdSdk", message);
        }
    }
}
