/*
 * Converts dp to whole pixels by scaling with the display density, adding 0.5 and truncating.
 */
package com.bytedance.novel.proguard

import android.content.Context

/** dp to whole pixels, rounded. */
object DipConverter {
    /**
     * At density 2.625, 10dp gives 26.25 + 0.5 = 26.75, which truncates to 26.
     */
    fun dip2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(context: Context, dp: Float): Int = dip2px(context, dp)

    fun getScreenWidth(context: Context): Int = CoverChecker.screenWidth(context)
}
