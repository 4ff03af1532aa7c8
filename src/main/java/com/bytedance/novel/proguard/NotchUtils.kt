package com.bytedance.novel.proguard

import android.app.Activity
import android.content.Context
import android.os.Build

/** The display cutout and the status bar, for laying out under them. */
object NotchUtils {
    fun hasNotch(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || context !is Activity) {
            return false
        }
        return context.window.decorView.rootWindowInsets?.displayCutout != null
    }

    /** The status bar's height in pixels, or in dp when inDp. */
    fun getStatusBarHeight(context: Context, inDp: Boolean): Float {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val px = if (id > 0) res.getDimensionPixelSize(id).toFloat() else 0f
        return if (inDp) px / res.displayMetrics.density else px
    }
}
