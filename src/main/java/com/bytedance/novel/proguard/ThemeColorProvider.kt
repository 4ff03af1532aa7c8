/*
 * Forwards theme color lookups to ThemeColors.resolveColor, and the second form also passes alpha
 * through.
 */
package com.bytedance.novel.proguard

object ThemeColorProvider {
    fun getThemeColor(theme: Int, colorId: Int): Int {
        return ThemeColors.resolveColor(theme, colorId)
    }

    fun getThemeColorWithAlpha(theme: Int, colorId: Int, alpha: Float): Int {
        return ThemeColors.resolveColor(theme, colorId, alpha)
    }
}
