/*
 * Draws a circular progress ring. It paints a full background circle, then an arc that starts at
 * -85 degrees and sweeps mProgress percent of 360, plus two vertical lines inside the ring 8 dp
 * from its left and right edges. Stroke widths, colours, an optional two-colour gradient and the
 * starting progress come from the CircularProgressView styleable attributes. onMeasure builds the
 * square mRectF that onDraw reads, so drawing depends on a measure pass having run first. Progress
 * can be set at once or animated with an overshoot, and the width and colour setters redraw
 * immediately.
 */
package com.pelsavo.novel.customview.book.listen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;

public class DownProgressView extends View {

    public Paint mBackPaint;
    public Paint mProgPaint;
    public Paint linePaint;
    /**
     * Gradient colours for the progress arc; null means the solid progress colour is used.
     */
    public int[] mColorArray;
    public int mProgress;

    public DownProgressView(Context context) {
        this(context, null);
    }

    public DownProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        mBackPaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, getResources().getColor(R.color.b7bfc7)));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_progWidth, 5));
        mProgPaint.setColor(ta.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        // The side lines share the background stroke width and colour but use fill style.
        linePaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        linePaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, getResources().getColor(R.color.b7bfc7)));

        // -1 marks a missing attribute; the gradient is used only when both ends are given.
        int startColor = ta.getColor(R.styleable.CircularProgressView_progFirstColor, -1);
        int endColor = ta.getColor(R.styleable.CircularProgressView_progEndColor, -1);

        if (startColor != -1 && endColor != -1) {
            mColorArray = new int[]{startColor, endColor};
        } else {
            mColorArray = null;
        }

        mProgress = ta.getInteger(R.styleable.CircularProgressView_progress, 0);

        // Attribute values are already copied into the paints, so the TypedArray can be returned
        // to the pool.
        ta.recycle();
    }


    public int getProgress() {
        return mProgress;
    }

    public RectF mRectF;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each line is inset 8 dp from the ring's side and from its top and bottom.
        canvas.drawLine(mRectF.left + ScreenUtils.dpToPx(8), mRectF.top + ScreenUtils.dpToPx(8), mRectF.left + ScreenUtils.dpToPx(8), mRectF.bottom - ScreenUtils.dpToPx(8), linePaint);
        canvas.drawLine(mRectF.right - ScreenUtils.dpToPx(8), mRectF.top + ScreenUtils.dpToPx(8), mRectF.right - ScreenUtils.dpToPx(8), mRectF.bottom - ScreenUtils.dpToPx(8), linePaint);

        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Integer math sets the sweep: progress 25 gives 90 degrees and 33 gives 11880 / 100 =
        // 118. Positive sweeps run clockwise from just above the right-hand side.
        canvas.drawArc(mRectF, -85, mProgress * 360 / 100, false, mProgPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int pleft = getPaddingLeft();
        int pright = getPaddingRight();
        int ptop = getPaddingTop();
        int pbottom = getPaddingBottom();

        int widthSize = getMeasuredWidth() - pleft - pright;
        int heightSize = getMeasuredHeight() - ptop - pbottom;

        // The wider stroke is taken off the smaller side because strokes are centred on the oval
        // edge. With 100 by 80 content and a 5 px stroke, size is 75, giving rectLeft = pleft + 12
        // and rectTop = ptop + 2.
        int size = widthSize > heightSize ? heightSize : widthSize;
        size -= mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint.getStrokeWidth() : mProgPaint.getStrokeWidth();

        int rectLeft = pleft + (widthSize - size) / 2;
        int rectTop = ptop + (heightSize - size) / 2;

        mRectF = new RectF(rectLeft, rectTop, rectLeft + size, rectTop + size);

        if (mColorArray != null && mColorArray.length > 1) {
            // The gradient runs vertically from 0 to the measured width and is rebuilt on every
            // measure pass, so it follows size changes.
            Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
            mProgPaint.setShader(shader);
        }
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setProgress(int progress, long animTime) {
        if (animTime <= 0) {
            setProgress(progress);
        } else {
            // Animates from the current value; OvershootInterpolator carries frames past the
            // target before settling, so mProgress can briefly exceed it, for example go above
            // 100.
            ValueAnimator animator = ValueAnimator.ofInt(mProgress, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(animTime);
            animator.start();
        }
    }

    public void setBackWidth(int backWidth) {
        mBackPaint.setStrokeWidth(backWidth);
        invalidate();
    }

    public void setProgWidth(int progWidth) {
        mProgPaint.setStrokeWidth(progWidth);
        invalidate();
    }

    public void setBackColor(@ColorRes int color) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setProgColor(@ColorRes int color) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        // A shader overrides the paint colour, so it is cleared to let the solid colour show.
        mProgPaint.setShader(null);
        invalidate();
    }

    public void setProgColor(@ColorRes int startColor, @ColorRes int endColor) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)};

        // Before measurement getMeasuredWidth is 0; the next onMeasure rebuilds the shader from
        // mColorArray at the real width.
        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgPaint.setShader(shader);
        invalidate();
    }

    public void setProgColor(@ColorRes int[] colors) {
        // LinearGradient needs at least two colours, so shorter or null input leaves the current
        // colours unchanged.
        if (colors == null || colors.length < 2) {
            return;
        }

        mColorArray = new int[colors.length];
        for (int i = 0; i < colors.length; ++i) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colors[i]);
        }

        Shader shader = new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        mProgPaint.setShader(shader);
        invalidate();
    }
}
