package com.bytedance.novel.proguard

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formatting and measuring for the reader's header. */
object UiUtils {
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** dp to whole pixels on this display. */
    fun dpToPx(context: Context, dp: Float): Int = (CoverChecker.dpToPx(context, dp) + 0.5f).toInt()
}
