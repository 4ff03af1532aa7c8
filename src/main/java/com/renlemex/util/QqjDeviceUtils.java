package com.renlemex.util;

import android.content.Context;

/**
 * The device's screen as the ad views size themselves by it.
 */
public class QqjDeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
