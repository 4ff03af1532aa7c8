package com.bytedance.novel.reader.page.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.bytedance.novel.proguard.DipConverter

/** The rounded outline around the cover's info area; its colour follows the reader theme. */
class BookCoverStrokeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val shape = GradientDrawable()

    init {
        shape.cornerRadius = DipConverter.dpToPx(context, 8f).toFloat()
        background = shape
    }

    fun setStrokeColor(color: Int) {
        shape.setStroke(DipConverter.dpToPx(context, 1f), color)
    }
}
