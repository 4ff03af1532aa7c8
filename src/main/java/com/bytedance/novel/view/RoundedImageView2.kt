/*
 * An ImageView that, given a positive radius, clips all of its drawing to a rounded rectangle the
 * size of its measured bounds before the normal draw runs; with radius zero it draws as usual.
 */
package com.bytedance.novel.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class RoundedImageView2 : ImageView {
    private var radius: Float = 0f
    val path = Path()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun draw(canvas: Canvas) {
        if (radius > 0) {

            //圆角图片的范围
            val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // 只保留当前尺寸的圆角矩形
            path.reset()
            // The path is rebuilt on each draw so the outline follows size changes, and reset
            // drops the previous frame's shape.
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)

            canvas.clipPath(path)
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        }
        super.draw(canvas)
    }

    /**
     * Nothing triggers a redraw here, so a new radius shows only on the next draw pass.
     */
    fun setRadius(radius: Float) {
        this.radius = radius;
    }

}
