/*
 * Builds its views in code: a vertical, centred stack with a row for the number and its unit above
 * the description. The text setters fill the three texts, and the colour and size setters style
 * them as two groups: the number and unit together, and the description apart.
 */
package com.bytedance.novel.reader.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A count on the book cover: the number and its unit above a description (readers, words). */
class BookCoverNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val numText = TextView(context)
    private val unitText = TextView(context)
    private val descText = TextView(context)

    /**
     * Built once at construction. The view starts at the small sizes until setLargeSize(true) is
     * called.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val row = LinearLayout(context)
        // Bottom gravity lines up the smaller unit with the bottom of the larger number instead of
        // its top.
        row.gravity = Gravity.BOTTOM
        row.addView(numText)
        row.addView(unitText)
        addView(row)
        addView(descText)
        setLargeSize(false)
    }

    fun setNum(num: String) {
        numText.text = num
    }

    fun setUnit(unit: String) {
        unitText.text = unit
    }

    fun setDescription(description: String) {
        descText.text = description
    }

    /**
     * The number and its unit share one colour. The description takes the sub colour instead.
     */
    fun setMainTextColor(color: Int) {
        numText.setTextColor(color)
        unitText.setTextColor(color)
    }

    fun setSubTextColor(color: Int) {
        descText.setTextColor(color)
    }

    /** Sizes in sp, matching the score (20/22) and its unit (12/14) beside it. */
    fun setLargeSize(large: Boolean) {
        // The TextView textSize setter takes sp. For example, large gives 22 for the number and 14
        // for the unit and description; otherwise 20 and 12.
        numText.textSize = if (large) 22f else 20f
        unitText.textSize = if (large) 14f else 12f
        descText.textSize = if (large) 14f else 12f
    }
}
