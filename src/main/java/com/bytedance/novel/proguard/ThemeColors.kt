/*
 * Maps a theme number and a color id to an ARGB int from a fixed 5 by 5 table, optionally scaling
 * that color's alpha, and tints drawables with a given color.
 */
package com.bytedance.novel.proguard

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.graphics.ColorUtils

object ThemeColors {
    // Rows are themes 1..5, columns are color ids 1..5
    @JvmField
    val colorTable: Array<Array<Int>> = arrayOf(
        arrayOf(
            Color.parseColor("#ff222222"),
            Color.parseColor("#ffF85959"),
            Color.parseColor("#ffF9F9F9"),
            Color.parseColor("#ffFEFEFE"),
            Color.parseColor("#1F000000")
        ),
        arrayOf(
            Color.parseColor("#ff3B3221"),
            Color.parseColor("#ffC5881E"),
            Color.parseColor("#ffF5EFDA"),
            Color.parseColor("#ffF8F3E1"),
            Color.parseColor("#29CC8114")
        ),
        arrayOf(
            Color.parseColor("#ff313726"),
            Color.parseColor("#ff599616"),
            Color.parseColor("#ffDBEACA"),
            Color.parseColor("#ffE0EFD1"),
            Color.parseColor("#2965992E")
        ),
        arrayOf(
            Color.parseColor("#ff252E35"),
            Color.parseColor("#ff3b82cf"),
            Color.parseColor("#ffD3DFED"),
            Color.parseColor("#ffD6E2EF"),
            Color.parseColor("#293D85CC")
        ),
        arrayOf(
            Color.parseColor("#99FFFFFF"),
            Color.parseColor("#ffC15A5A"),
            Color.parseColor("#ff151619"),
            Color.parseColor("#ff191A1D"),
            Color.parseColor("#29FFFFFF")
        )
    )

    fun resolveColor(theme: Int, colorId: Int, alpha: Float = 1.0f): Int {
        // Values below 1 are raised to 1, so theme 0 or -3 reads the first row; values above 5 are
        // not clamped and end up as Color.TRANSPARENT.
        val _theme = if(theme < 1) {1} else theme
        val _colorId = if(colorId < 1){1} else colorId

        if (1 <= _theme && 5 >= _theme) {
            val targetColor: Int
            if (1 <= _colorId && 5 >= _colorId) {
                // An exact 1f returns the table entry unchanged. Any other alpha scales the
                // entry's own alpha: 255 times 0.5 gives 127.5, which is truncated to 127. The
                // product must stay within 0..255, the range that ColorUtils.setAlphaComponent
                // accepts.
                if (alpha == 1f) {
                    targetColor = colorTable[_theme-1][_colorId-1]
                } else {
                    val origin = colorTable[_theme-1][_colorId-1]
                    targetColor = ColorUtils.setAlphaComponent(origin, (Color.alpha(origin) * alpha).toInt())
                }
            } else {
                // A colorId above 5 also yields Color.TRANSPARENT, even when the theme is valid.
                targetColor = Color.TRANSPARENT
            }
            return targetColor
        } else {
            return Color.TRANSPARENT
        }
    }

    /**
     * A null color or a null drawable is a no-op. SRC_IN keeps the drawable's alpha shape and
     * replaces its colors with the given one.
     */
    fun applyColorFilter(integer: Int?, drawable: Drawable?) {
        if (integer == null || drawable == null) {
            return
        }
        drawable.colorFilter = PorterDuffColorFilter(integer, PorterDuff.Mode.SRC_IN)
        return
    }
}
