/*
 * Shows a rotating loading icon inflated from its layout, and acts as a ProgressReceiver that
 * ignores the progress values it is given. The rotation animator is built and started in init.
 * Window attach and detach then resume and pause it, so a reattached view continues the turn from
 * where it stopped rather than restarting it.
 */
package com.bytedance.novel.proguard

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bytedance.novel.pangolin.R

class LoadingView3 constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), ProgressReceiver {
    lateinit var iconView: ImageView
    private val animator: ObjectAnimator
    override fun setProgress(p: Int) {}

    init {
        View.inflate(context, R.layout.tomato_loading_layout, this)
        iconView = findViewById(R.id.icon_tomato_loading)!!
        // Rotating from 0 to 359 degrees means each loop ends one degree short of a full turn
        // before it starts again at 0.
        animator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 359f)
        animator.run {
            // Together these give one linear turn per 1000 ms, repeated forever, starting as soon
            // as the view is built; paused while the view is off its window.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 1000
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.pause()
    }
}
