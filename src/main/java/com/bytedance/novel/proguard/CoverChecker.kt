package com.bytedance.novel.proguard

import android.content.Context
import android.util.TypedValue

/** Screen measures for the SDK's covers and cards. */
object CoverChecker {
    /** The same object, for callers that ask for the instance. */
    val instance: CoverChecker
        get() = this

    fun dpToPx(context: Context, dp: Float): Float = toPx(context, dp)

    /** dp to pixels on this display. */
    fun toPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
