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

    /** pixels to dp on this display. */
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun pxToDp(context: Context, px: Int): Float = pxToDp(context, px.toFloat())

    /** A width in pixels as the dp width an ad slot asks for. */
    fun fitWidth(context: Context, px: Int): Int = pxToDp(context, px.toFloat()).toInt()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}

/** The screen measures under the name the ad code uses. */
typealias DensityUtils = CoverChecker

fun Context.screenWidth(): Int = CoverChecker.screenWidth(this)

fun Context.screenHeight(): Int = CoverChecker.screenHeight(this)
