/*
 * Turns a ten-point score into a five-star rating and colours the stars from the current theme.
 */
package com.bytedance.novel.reader.page.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.novel.proguard.ThemeColors
import com.bytedance.novel.proguard.ThemeState
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView

/** The book's score (0 to 10) as five stars, in the reader theme's accent colour. */
class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RatingStarView(context, attrs) {

    fun setScore(score: Double) {
        // The score is halved into stars. For example, 8.6 becomes 4.3 stars.
        setRating((score / 2).toFloat())
    }

    fun refreshTheme() {
        val accent = ThemeColors.resolveColor(ThemeState.theme, 2)
        // The first two star colours are the same accent. The third is looked up from the same
        // theme with the extra argument 0.1f.
        setStarColor(accent, accent, ThemeColors.resolveColor(ThemeState.theme, 1, 0.1f))
    }
}
