/*
 * Reads stroke widths, colours and the starting progress from the styled attributes once in the
 * constructor, then redraws from mProgress in every onDraw. setProgress changes the value at once,
 * while setProgressTextWithAnim animates the "progress" property. ObjectAnimator reaches that
 * property through setProgress by name, so the setter's name must stay.
 */
package com.renlemex.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;

/**
 * Ring progress indicator: a background ring and a progress arc from 12 o'clock, styled through
 * the CircularProgressView attributes.
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Null attrs, as from the one-argument constructor, gives every default: 5px strokes,
        // light grey and blue.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        mBackPaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_progWidth, 5));
        mProgPaint.setColor(ta.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));
        mProgress = ta.getInteger(R.styleable.CircularProgressView_progress, 0);
        ta.recycle();
    }

    public int getProgress() {
        return mProgress;
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /** Moves the ring to currTime's share of allTime (both in ms). */
    public void setProgressTextWithAnim(long currTime, float allTime) {
        // For example, currTime 45000 with allTime 180000 gives 4500000 / 180000 = 25. A zero or
        // negative total gives 0 instead of dividing by it.
        int progress = allTime > 0 ? (int) (currTime * 100 / allTime) : 0;
        // Animates from the value now shown to the new one over 300 ms.
        ObjectAnimator.ofInt(this, "progress", mProgress, progress).setDuration(300).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by the wider stroke so neither ring is clipped at the view's edge. For example, a
        // 100x80 view with 10px strokes gets a 70px square from 15,5 to 85,75, centred at 50,40.
        float stroke = Math.max(mBackPaint.getStrokeWidth(), mProgPaint.getStrokeWidth());
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mRectF.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // -90 puts the start at 12 o'clock, so 25 percent sweeps 90 degrees clockwise from there.
        canvas.drawArc(mRectF, -90, mProgress * 360 / 100f, false, mProgPaint);
    }
}
