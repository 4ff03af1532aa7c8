/*
 * Measures views against the screen size and attaches a view to a FrameLayout at the top of a
 * given rectangle, with addToLayout being addToLayoutFitHeight with fitHeight true.
 */
package com.bytedance.novel.proguard

import app.share.ViewUtils
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

/**
 * Both specs are AT_MOST with the display width and height, so the view may report any size up to
 * the screen and its measured size is set afterwards.
 */
fun View.measureView() {
    val width = resources.displayMetrics.widthPixels
    val height = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
    this.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), height)
}

fun FrameLayout?.addToLayout(element: View?, rect: RectF) {
    this.addToLayoutFitHeight(element, rect, true)
}

fun FrameLayout?.addToLayoutFitHeight(element: View?, rect: RectF, fitHeight: Boolean) {
    if (element == null || this == null) {
        return
    }
    // A view that is already a child of this layout is left in place, without being removed or
    // added again.
    if (element.parent === this) {
        return
    }

    ViewUtils.removeFromParent(element)
    val layoutParams = element.layoutParams
    // Existing FrameLayout.LayoutParams are reused unchanged, so rect.top and fitHeight only take
    // effect when new params are built.
    val params = if (layoutParams is FrameLayout.LayoutParams) {
        layoutParams
    } else {
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                if (fitHeight) FrameLayout.LayoutParams.MATCH_PARENT else FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = rect.top.toInt()
        lp
    }
    this.addView(element, params)
}
