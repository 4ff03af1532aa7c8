package com.bytedance.novel.proguard

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.bytedance.novel.pangolin.R

/** Screen measures for the SDK's covers and cards. */
object CoverChecker {
    /** The same object, for callers that ask for the instance. */
    val instance: CoverChecker
        get() = this

    fun dpToPx(context: Context, dp: Float): Float = toPx(context, dp)

    /** dp to pixels on this display. */
    fun toPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** pixels to dp on this display. */
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun pxToDp(context: Context, px: Int): Float = pxToDp(context, px.toFloat())

    /** A width in pixels as the dp width an ad slot asks for. */
    fun fitWidth(context: Context, px: Int): Int = pxToDp(context, px.toFloat()).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Whether the reader's pages are covered: its cover container (native_novel_cover_view) shows a view. */
    fun isCovered(context: Context): Boolean {
        val container = (context as? Activity)?.findViewById<ViewGroup>(R.id.native_novel_cover_view) ?: return false
        return container.visibility == View.VISIBLE &&
            (0 until container.childCount).any { container.getChildAt(it).visibility == View.VISIBLE }
    }
}

/** The screen measures under the name the ad code uses. */
typealias DensityUtils = CoverChecker

fun Context.screenWidth(): Int = CoverChecker.screenWidth(this)

fun Context.screenHeight(): Int = CoverChecker.screenHeight(this)
