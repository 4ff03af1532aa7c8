/*
 * Shows the given text as a Toast with LENGTH_LONG duration.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun showToast(context: Context, wording: String) {
        val toast = Toast.makeText(context, wording, Toast.LENGTH_LONG)
        toast.show()
    }
}
