/*
 * Draws a light gray full ring with a green arc over it for progress 0 to 100, starting at the top
 * and running clockwise. setProgress clamps the value and redraws.
 */
package com.renlemex.ad.sm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise with a download's progress (0 to 100).
 */
public class QqjAdCircularProgressView extends View {

    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public QqjAdCircularProgressView(Context context) {
        super(context);
    }

    public QqjAdCircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke scales with the view's width. A 120px-wide view gets a 10px stroke and ring
        // bounds from 10 to 110, inset by a full stroke on each side.
        float stroke = getWidth() / 12f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(bounds, paint);
        paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, paint);
    }
}
