/*
 * Text view with a countdown ring drawn around its text. start resets progress to 100 and posts
 * tick every timeMillis/100 ms. Each tick lowers progress by one, redraws and reports to the
 * listener until progress reaches 0. stop and detaching from the window cancel pending ticks, and
 * onDraw maps progress to the ring's sweep.
 */
package com.renlemex.ad.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round countdown: the ring runs from 100 down to 0 over timeMillis, and the listener hears every
 * step with the progress left and the whole seconds left.
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress, int time);
    }

    public int outLineColor = Color.BLACK;
    public int progressColor = Color.BLUE;
    public int progressLineWidth = 8;
    public long timeMillis = 3000;
    public int progress = 100;
    public int listenerWhat;
    public OnCountdownProgressListener countdownProgressListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public CircleTextProgressbar(Context context) {
        super(context);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    public void start() {
        // Removing any pending tick first keeps a second start from running two tick chains at
        // double speed.
        removeCallbacks(tick);
        progress = 100;
        // With the default 3000 ms this is 30 ms per step, so 100 steps take about three seconds.
        // Values under 100 ms give a zero delay.
        postDelayed(tick, timeMillis / 100);
    }

    public void stop() {
        removeCallbacks(tick);
    }

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress--;
            invalidate();
            if (countdownProgressListener != null) {
                // Seconds left use whole-number division. For example, progress 50 with 3000 ms
                // gives 50*3000/100 = 1500, then 1500/1000 = 1. The last call reports progress 0.
                countdownProgressListener.onProgress(listenerWhat, progress, (int) (progress * timeMillis / 100 / 1000));
            }
            // Reposting only while progress is above zero ends the chain right after the call that
            // reports 0.
            if (progress > 0) {
                postDelayed(this, timeMillis / 100);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Cancels ticks once the view leaves the window, so no tick runs against a detached view.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        // Insetting by half the stroke width keeps the whole ring inside the smaller of width and
        // height.
        arcBounds.set(progressLineWidth / 2f, progressLineWidth / 2f, size - progressLineWidth / 2f, size - progressLineWidth / 2f);
        paint.setColor(outLineColor);
        canvas.drawOval(arcBounds, paint);
        paint.setColor(progressColor);
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise, so progress 25 gives a
        // 90-degree arc. The text is drawn afterwards, over the ring.
        canvas.drawArc(arcBounds, -90, 360 * progress / 100f, false, paint);
        super.onDraw(canvas);
    }
}
