/*
 * Switches the window's system UI visibility flags between a full-screen immersive set and none.
 */
package com.bytedance.novel.proguard

import android.view.View
import android.view.Window

/** Hides the system bars for reading (immersive), or shows them again. */
object SystemBarUtils {
    fun setImmersive(window: Window, immersive: Boolean) {
        val decor = window.decorView
        // The whole flag set is replaced, so flags set elsewhere on the decor view are lost.
        decor.systemUiVisibility = if (immersive) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    // With IMMERSIVE_STICKY, a swipe shows the bars briefly and they hide again by
                    // themselves.
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
