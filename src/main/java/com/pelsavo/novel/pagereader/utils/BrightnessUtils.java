/*
 * Reads the system brightness setting and overrides or releases the brightness of one activity
 * window. The system setting itself is never written, so any change lasts only as long as that
 * window's attributes keep it.
 */
package com.pelsavo.novel.pagereader.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of the reading window (0-255, like the system setting).
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Activity activity) {
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            // A device without the mode setting counts as manual brightness.
            return false;
        }
    }

    public static int getScreenBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        // 255, full brightness, is returned when the setting is missing.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window brightness is a fraction of full; values below 1 are raised to 1 so the window
        // never goes fully dark, e.g. 0 gives 1/255 ≈ 0.004 and 128 gives about 0.5.
        lp.screenBrightness = Math.max(1, brightness) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** Hands the window's brightness back to the system. */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
