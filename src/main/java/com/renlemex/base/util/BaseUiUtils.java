package com.renlemex.base.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and unit conversions for the views. The instance is made once, from the first
 * context, with the short side of the screen as its width.
 */
public class BaseUiUtils {

    public static BaseUiUtils instance;

    public float displayMetricsWidth;
    public float displayMetricsHeight;

    public BaseUiUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayMetricsWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        displayMetricsHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static BaseUiUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BaseUiUtils(context);
        }
        return instance;
    }

    /**
     * Null until getInstance(Context) has run; only its static helpers are called through it.
     */
    public static BaseUiUtils getInstance() {
        return instance;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimen(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * The status bar's height, 25dp where the system names none.
     */
    public static int getBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
        return height > 0 ? height : (int) Math.ceil(25 * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * True when the decor view shows the navigation bar's background.
     */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            int id = decor.getChildAt(i).getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(id))) {
                return true;
            }
        }
        return false;
    }
}
