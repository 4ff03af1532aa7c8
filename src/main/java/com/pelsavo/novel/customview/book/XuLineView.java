/*
 * Draws one horizontal dashed line, 1dp thick, across the full display width. init builds a stroke
 * Paint with a 7-on, 3-off dash pattern and reads the width once from UIUtils. onMeasure reports
 * that width and a height of 1dp whatever the parent offers, and onDraw strokes along the middle
 * of that strip. setColor replaces the paint colour and invalidates so the line is redrawn.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class XuLineView extends View {

    public Paint paint;
    public int w;
    public Context context;

    public XuLineView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.fe7033));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dpToPx(1));
        // The intervals are in pixels, 7 drawn then 3 skipped, with phase 0 so the line starts
        // with a dash.
        paint.setPathEffect(new DashPathEffect(new float[]{7, 3}, 0));
        // The width is read once here, so a later change in display width is not seen by this
        // instance.
        w = (int) UIUtils.getInstance(context).displayMetricsWidth;
    }

    public XuLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
    public XuLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //ScreenUtils.dpToPx() 根据手机的分辨率从 dp 的单位 转成为 px(像素)
        canvas.drawLine(0, ScreenUtils.dpToPx(1) / 2f, w, ScreenUtils.dpToPx(1) / 2f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so the view is always the display width wide,
        // even inside a narrower parent.
        setMeasuredDimension(w, ScreenUtils.dpToPx(1));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
