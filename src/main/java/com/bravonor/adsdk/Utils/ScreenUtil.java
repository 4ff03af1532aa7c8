/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.bravonor.adsdk.Utils;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
