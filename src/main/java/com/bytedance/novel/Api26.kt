package com.bytedance.novel

import android.content.Context
import android.os.Build

/** Whether the device runs Android 8.0 (API 26) or later. */
object Api26 {
    fun isAvailable(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
