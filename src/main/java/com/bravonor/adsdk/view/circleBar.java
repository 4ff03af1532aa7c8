/*
 * Draws a round countdown or count-up indicator on top of a TextView. onDraw paints a filled inner
 * disc, an outer ring, the centered text and a progress arc whose sweep is proportional to
 * progress out of 100. tickRunnable moves progress one step in the direction set by progressType,
 * notifies progressListener, redraws and re-posts itself until progress would leave 0..100. The
 * setters store a value and invalidate, and setProgressType also resets progress to the start of
 * its direction. The inner color may be a ColorStateList, and a drawable state change redraws only
 * when the resolved color differs.
 */
package com.bravonor.adsdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

@SuppressLint("AppCompatCustomView")
public class circleBar extends TextView {

    /**
     * Called after each tick step while progress stays within 0..100; when it is null the call is
     * skipped.
     */
    public ProgressListener progressListener;
    public int outLineColor = Color.BLACK;                     //外圆环的颜色
    public int outLineWidth = 1;                               //外圆环的宽度
    public ColorStateList inCircleColor =
            ColorStateList.valueOf(Color.TRANSPARENT);          //内圆的颜色(支持selector)
    public int progressColor = Color.BLUE;                     //进度条的颜色
    public int progressLineWidth = 3;                          //进度条的宽度
    public Paint paint = new Paint();
    public RectF arcRect = new RectF();
    /**
     * setProgress and the tick's clamp keep this within 0..100, and the arc sweep is derived from
     * it.
     */
    public int progress = 100;                                 //当前进度
    public ProgressType progressType = ProgressType.COUNT_BACK;//用于区别进度增加还是减少
    public long timeMillis = 5000;                             //总时长
    public final Rect bounds = new Rect();
    /**
     * Passed unchanged as the first listener argument; nothing in this class changes it from 0.
     */
    public int reportedProgress = 0;                           //回调时传出的第一个参数

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        refreshInCircleColor();
    }

    public int getProgress() {
        return progress;
    }
    public ProgressType getProgressType() {
        return progressType;
    }
    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setAntiAlias(true);
        // Applied on every draw, so the canvas anti-aliases and filters bitmaps even for paints
        // that don't set those flags.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG |
                Paint.FILTER_BITMAP_FLAG));

        // The radius below uses the smaller side of this rect with integer division, so a 71×100
        // view gets radius 35.
        this.getDrawingRect(bounds);

        //当前view的半径(取宽高较小值)
        float radius = (bounds.height() > bounds.width() ? bounds.width() : bounds.height()) / 2;

        // Resolved on each draw from the current drawable state, falling back to transparent, so a
        // selector color follows the view's pressed or focused state.
        int inCircleRealColor = inCircleColor.getColorForState(getDrawableState(),
                Color.TRANSPARENT);

        //画内圆背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleRealColor);
        // The inner disc stops outLineWidth short of the edge, so the ring drawn next surrounds
        // it.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth, paint);

        //画外圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centered on its path, so radius - outLineWidth/2 puts the ring's outer edge
        // at the view edge; the halving is integer division, so width 3 gives an inset of 1.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - outLineWidth / 2, paint);

        //text
        Paint textPaint = getPaint();//获取textView的画笔对象    ---注意:mPaint是TextView的字段

        //设置textView笔的颜色  ---在一个状态选择器中使用TextView的paint得到的colorState颜色是没有根据状态而改变的,必须显示的调用textView.setTextColor()之后才有效.
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.setAntiAlias(true);
        // Center alignment makes baseX the horizontal middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);

        float baseX = bounds.centerX();

        //计算基线,用于使文本垂直居中
        float baseY = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;

        // The text is drawn before the arc, so the arc paints over any text that reaches the ring.
        canvas.drawText(getText().toString(), baseX, baseY, textPaint);

        //画进度条
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The two stroke widths are summed, and half of the sum (integer division) insets each
        // side of arcRect; with defaults 1 + 3 = 4 that gives an inset of 2.
        int halfDiff = outLineWidth + progressLineWidth;

        // The vertical extent is bounds.right tall, offset by (bottom - right) / 2 and inset like
        // the horizontal one. For a 100×100 view at the origin this gives left 2, top 2, right 98, bottom 98.
        arcRect.set(bounds.left + halfDiff / 2,
                (bounds.bottom - bounds.right) / 2 + halfDiff / 2,
                bounds.right - halfDiff / 2,
                (bounds.bottom - bounds.right) / 2 + bounds.right - halfDiff / 2);

        // The arc starts at the 3 o'clock position and sweeps clockwise in integer math: progress
        // 37 gives 37 * 360 / 100 = 133 degrees, and 100 gives a full circle.
        canvas.drawArc(arcRect, 0, progress * 360 / 100, false, paint);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the text first, and the result is then widened and made square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //在这里处理padding属性
        int surround = (outLineWidth + progressLineWidth) * 4;
        // The width is the measured width plus 40 plus four times the combined stroke widths,
        // which is 16 more with the defaults; the same value is used for the height, so the view
        // is always square.
        int w = (getMeasuredWidth() + 40 > getMeasuredWidth() + 40) ? getMeasuredWidth() + 40 : getMeasuredWidth() + 40;
        w += surround;
        setMeasuredDimension(w, w);
    }
    public void setInCircleColor(@ColorInt int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);;
        invalidate();
    }
    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }
    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 设置进度,超出0~100时取边界值
     */
    public void setProgress(int progress) {

        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        // Progress restarts at 0 for COUNT or at 100 for COUNT_BACK, so a change of direction
        // always begins at that direction's start.
        resetProgress();
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        // This only changes the tick interval; drawing does not read timeMillis.
        invalidate();
    }

    /**
     * Each run moves progress by one. A full pass from 100 down to 0 takes 101 runs, and the last
     * of them only clamps and stops.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any copy already queued, so only one chain of ticks runs even if the
            // runnable was posted more than once.
            circleBar.this.removeCallbacks(this);

            switch (progressType) {

                case COUNT:
                    //累加模式
                    progress++;
                    break;

                case COUNT_BACK:
                    //递减模式
                    progress--;
                    break;
            }
            //超出范围时取边界值并停止
            if (progress < 0 || progress > 100) {
                // A step past an end, such as 0 down to -1, clamps back to that end and returns
                // without notifying, redrawing or re-posting, which ends the chain.
                progress = clampProgress(progress);
                return;
            }
            if (progressListener != null) {
                progressListener.onProgressChanged(reportedProgress, progress);
            }
            // After the redraw, the next tick is posted timeMillis / 140 ms later using long
            // division; the default of 5000 gives 35 ms.
            invalidate();

            //每 timeMillis/140 毫秒刷新一次
            postDelayed(tickRunnable, timeMillis / 140);
        }
    };

    //===================================私有方法区

    private void resetProgress() {
        switch (progressType) {

            case COUNT:
                progress = 0;
                break;

            case COUNT_BACK:
                progress = 100;
                break;
        }
    }
    //将进度限制在0~100
    private int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }

    //====================================内部类和接口区

    public interface ProgressListener {
        /**
         * When the progress changes, this method will be called
         *
         * @param reportedProgress the reported progress value
         * @param progress         the progress of the view after this step, such as plus one or subtract one
         */
        void onProgressChanged(int reportedProgress, int progress);
    }

    /**
     * 进度条的模式
     * count：累加模式
     * count_back：递减模式
     */
    public enum ProgressType {
        //count：累加模式
        COUNT,
        //count_back：递减模式
        COUNT_BACK;
    }

    /**
     * 构造方法区
     */
    public int lastStateColor;

    /**
     * Only this constructor applies these defaults; the inflation constructors keep the field
     * defaults. The layout params are raw pixels: a 70×70 square aligned to the parent's right,
     * with a top margin of 15 and a right margin of 45. The alignment rule only takes effect
     * inside a RelativeLayout.
     */
    public circleBar(Context context) {
        this(context, null);
        setOutLineColor(Color.TRANSPARENT);

        setInCircleColor(Color.parseColor("#AAC6C6C6"));
        setProgressColor(0xff0000ff);
        setText("跳过");
        setTextSize(11);
        setTimeMillis(5000);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(70, 70);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        lp.setMargins(0,15,45,0);
        setLayoutParams(lp);
    }

    public circleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }
    public circleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    private void refreshInCircleColor() {

        int newColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // lastStateColor starts at 0, so the first resolved color that is not fully transparent
        // triggers a redraw; an unchanged color skips invalidate.
        if (lastStateColor != newColor) {
            lastStateColor = newColor;
            invalidate();
        }
    }
}
