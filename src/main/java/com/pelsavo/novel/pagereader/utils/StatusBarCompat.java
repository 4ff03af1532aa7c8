/*
 * Returns the system's status bar height in px, or 0 when the dimension is not defined, without
 * checking whether the bar is shown.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;

public class StatusBarCompat {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
