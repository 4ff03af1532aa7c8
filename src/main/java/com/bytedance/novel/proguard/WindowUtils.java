/*
 * Static helpers that read the status bar height from the platform's dimension resource and,
 * through reflection, toggle a status bar flag. That works only where Window has
 * setExtraFlags(int, int), so the reflective lookup decides whether the custom light status bar is
 * available at all.
 */
package com.bytedance.novel.proguard;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Window helpers for StatusBarHelper: status bar height, and the light-icon flag of ROMs whose
 * Window has its own extra-flags call (MIUI's setExtraFlags).
 */
public class WindowUtils {

    /**
     * True on KitKat (API 19) and above.
     */
    public static boolean supportsTransparentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasCustomLightStatusBar() {
        return extraFlagsMethod() != null;
    }

    public static void setCustomLightStatusBar(boolean lightIcons, Window window) {
        Method method = extraFlagsMethod();
        if (method == null) {
            return;
        }
        try {
            // The flag's value is read from the ROM's own class. If the class or field is missing,
            // the exception is printed and the window is left as it was.
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkFlag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            // The second argument is the mask, so only the dark-mode bit changes: lightIcons sets
            // it and false clears it.
            method.invoke(window, lightIcons ? darkFlag : 0, darkFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Method extraFlagsMethod() {
        try {
            return Window.class.getMethod("setExtraFlags", int.class, int.class);
        } catch (NoSuchMethodException e) {
            // Window has no such method on this ROM.
            return null;
        }
    }
}
