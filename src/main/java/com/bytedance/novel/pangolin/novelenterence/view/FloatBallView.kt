/*
 * Draggable floating-ball entrance. It inflates a layout with a tap target and a close icon that
 * is hidden at first, lets the user drag it inside its parent, and on release slides it sideways
 * to the left or right edge of the parent. onInterceptTouchEvent handles the down, recording the
 * start point and the parent's size. A move of at least 8 pixels is taken from the children and
 * handled in onTouchEvent as a drag, while shorter gestures reach the children as clicks. The
 * parent size, the last touch point and the dragging flag are the state these methods share.
 */
package com.bytedance.novel.pangolin.novelenterence.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.proguard.NovelLog
import org.json.JSONException
import kotlin.math.sqrt

/**
 * 入口：用户可操作滑动的悬浮球
 */
@SuppressLint("ClickableViewAccessibility")
class FloatBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EntranceItemView(context, attrs, defStyleAttr) {
    /**
     * Inflated with no root, so the layout's own root parameters are dropped and the addView call
     * below supplies wrap_content ones.
     */
    @SuppressLint("InflateParams")
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.novel_entrance_floatball, null)
    /**
     * The parent's size, refreshed on every down; both stay 0 until the first touch, and
     * onTouchEvent refuses to drag while either is 0.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    /**
     * Raw screen coordinates of the last handled touch. They stay correct while the view itself
     * moves, which view-relative coordinates would not.
     */
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0
    /**
     * Set false on each down and true once a move is applied; it decides whether onTouchEvent
     * takes the event itself.
     */
    private var isDragging = false

    init {
        // Being clickable makes super.onTouchEvent return true, so the view keeps receiving a
        // gesture it handles itself.
        isClickable = true

        contentView.apply {
            // 没有关闭图标的场景下不会显示这个图标
            val closeIcon = findViewById<ImageView>(R.id.iv_close)
            closeIcon.visibility = GONE
            // Closing only hides the ball with GONE; nothing is reported.
            closeIcon.setOnClickListener { this@FloatBallView.visibility = GONE }

            findViewById<ImageView>(R.id.iv_click).setOnClickListener {
                openNovelPageWithReport(
                    "floatball"
                )
            }
        }

        addView(
            contentView, LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * 手指抬起时执行缓慢滑动动画
     */
    private fun animateToEdge(rawX: Int) {
        // A ball already flush with an edge is left alone. With a parent 1080 wide and a ball 120
        // wide, x 0 or 960 skips the animation.
        if (x == 0f || x == (screenWidth - width).toFloat()) {
            return
        }
        // The side depends on the finger's raw x compared with half the parent's width, not on the
        // ball's centre. With width 1080, a release at rawX 600 moves the ball to x 960.
        val midPoint = screenWidth / 2
        if (rawX >= midPoint) {
            // Move to right
            val animator = ObjectAnimator.ofFloat(this, "x", x, (screenWidth - width).toFloat())
            animator.interpolator = DecelerateInterpolator()
            // Animates the "x" property over 500 ms and slows down as it nears the edge.
            animator.setDuration(500).start()
        } else {
            // Move to left
            val animator = ObjectAnimator.ofFloat(this, "x", x, 0.0f)
            animator.interpolator = DecelerateInterpolator()
            animator.setDuration(500).start()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val tx = event.rawX.toInt()
        val ty = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Shows pressed feedback at once; onTouchEvent clears it after a drag.
                isPressed = true
                isDragging = false
                lastTouchX = tx
                lastTouchY = ty
                // If the parent is not a ViewGroup, the sizes keep their old values, which are 0
                // before any touch, and dragging stays off.
                if (parent is ViewGroup) {
                    screenHeight = (parent as ViewGroup).height
                    screenWidth = (parent as ViewGroup).width
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Measures the distance from the down point, because lastTouch is not updated
                // here. A move of 6 right and 6 down gives sqrt(72) ≈ 8.48, truncated to 8, which
                // starts a drag; 5 and 5 gives 7, which does not.
                if (sqrt(((tx - lastTouchX) * (tx - lastTouchX) + (ty - lastTouchY) * (ty - lastTouchY)).toDouble()).toInt() >= 8) {
                    // Returning true cancels the child's touch and sends this and later events to
                    // onTouchEvent.
                    return true
                }
            }

            else -> {}
        }
        // Downs and small moves pass through, so taps still reach the ball's image.
        return false
    }

    /**
     * Also gets events the children don't consume and events taken over by the intercept above.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tx = event.rawX.toInt()
        val ty = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Done by hand because a drag's up never reaches super.onTouchEvent, which would
                // otherwise clear the pressed state.
                if (isDragging) {
                    isPressed = false
                }
                // Runs on every up, whether or not the gesture dragged.
                animateToEdge(tx)
            }

            MotionEvent.ACTION_MOVE -> {
                // Without a known parent size the bounds can't be worked out, so the move gets
                // ordinary view handling.
                if (screenHeight <= 0 || screenWidth <= 0) {
                    isDragging = false
                    return super.onTouchEvent(event)
                }

                // The first delta after an intercept covers everything moved since the down, for
                // example 8 px, so the ball catches up with the finger.
                val dx = tx - lastTouchX
                val dy = ty - lastTouchY
                isDragging = true

                // Calculate new position
                var newX = x + dx
                // Both axes are clamped to the parent. With a parent 1920 high and a ball 120
                // high, newY 1850 becomes 1800 and newY -30 becomes 0.
                var newY = y + dy

                // Boundary control
                if (newX < 0) newX = 0f
                else if (newX > screenWidth - width) newX = (screenWidth - width).toFloat()

                if (newY < 0) newY = 0f
                else if (newY > screenHeight - height) newY = (screenHeight - height).toFloat()

                // Apply the new position
                setX(newX)
                setY(newY)

                // Moved forward so that the next delta counts only the new movement.
                lastTouchX = tx
                lastTouchY = ty
            }

            else -> {}
        }

        // While dragging, super is skipped so the gesture is not also treated as a click;
        // otherwise the clickable default applies.
        return isDragging || super.onTouchEvent(event)
    }

    /**
     * Only the type is used; data and isDarkMode are ignored.
     */
    override fun setViewType(type: String, data: List<NovelInfo>, isDarkMode: Boolean) {
        when (type) {
            "with_close_icon" -> {
                // 显示close的图标
                contentView.findViewById<ImageView>(R.id.iv_close).visibility = VISIBLE
            }

            "without_close_icon" -> {
                // 不显示close的图标
                contentView.findViewById<ImageView>(R.id.iv_close).visibility = GONE
            }

            else -> {
                // An unknown type is only logged, so the close icon keeps its current visibility.
                NovelLog.error("BaseEntranceView", "FloatBallView setViewType error type: $type")
            }
        }
    }

    @Throws(JSONException::class)
    override fun show() {
        // Uses the same entrance name, "floatball", as the click report.
        reportPathShow("floatball")
    }

}
