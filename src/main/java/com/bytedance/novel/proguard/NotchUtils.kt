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

    /** The cutout's height at the top in pixels (in dp when inDp); the status bar's where the cutout is not known. */
    fun getNotchHeight(context: Context, inDp: Boolean): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context is Activity) {
            val cutout = context.window.decorView.rootWindowInsets?.displayCutout
            if (cutout != null) {
                val px = cutout.safeInsetTop.toFloat()
                return if (inDp) px / context.resources.displayMetrics.density else px
            }
        }
        return getStatusBarHeight(context, inDp)
    }
}
