/*
 * Converts between dp, sp and px using the system-wide display metrics from Resources.getSystem(),
 * not an activity's. Results therefore follow the device display and font scale, and no Context is
 * needed.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions against the screen's display metrics.
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        // The cast truncates, e.g. 5dp at density 2.75 is 13.75 and gives 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static int pxToDp(int px) {
        return (int) (px / getDisplayMetrics().density);
    }

    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static int pxToSp(int px) {
        return (int) (px / getDisplayMetrics().scaledDensity);
    }

    public static int getNavigationBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // 0 when the system has no such dimension; the code does not check whether a bar is
        // actually shown.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
