/*
 * Draws five stars in a row, each in a square cell whose side fits both the view's height and a
 * fifth of its width. setRating and setStarColor store their values and invalidate, and onDraw
 * then repaints every star from the clamped rating and the three paints, rebuilding one shared
 * path in place for each star.
 */
package com.pelsavo.novel.customview.book.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A book's score as five stars (0 to 5, halves and other fractions filled in part), in the colours
 * of the reading page style.
 */
public class RatingStarView extends View {
    private static final int STAR_COUNT = 5;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        setStarColor(0xFFFE7033, 0xFFFE7033, 0xFFE0E0E0);
    }

    /** Outline, filled part and empty part of the stars. */
    public void setStarColor(int strokeColor, int fillColor, int emptyColor) {
        strokePaint.setColor(strokeColor);
        fillPaint.setColor(fillColor);
        emptyPaint.setColor(emptyColor);
        invalidate();
    }

    public void setRating(float rating) {
        // Clamped to 0..5 so that each star's fraction in onDraw stays in range: 7 becomes 5, and
        // -1 becomes 0.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: a view 500 wide and 80 high gives min(80, 100) = 80, so the stars start at x =
        // 0, 80, 160, 240 and 320.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (size <= 0) return;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * size;
            buildStar(left, size);
            canvas.drawPath(star, emptyPaint);
            // How much of star i is filled. A rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star
            // 3 (clipped to its left half) and 0 for star 4.
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * part, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            // The outline is drawn last so it sits over both the grey part and the filled part.
            canvas.drawPath(star, strokePaint);
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        float cx = left + size / 2, cy = size / 2, outer = size * 0.45f, inner = outer * 0.4f;
        // Ten corners, 36 degrees apart, starting at the top (minus 90 degrees). They alternate
        // between the outer radius (45% of the cell) and the inner radius (40% of that).
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
