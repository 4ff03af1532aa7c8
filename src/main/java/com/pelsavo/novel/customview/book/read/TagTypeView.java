/*
 * Draws a label inside a rounded outline whose width grows with the length of the text. setData
 * sets the text and the colour for both the outline and the text, then asks for a new layout and
 * redraw. onMeasure and onDraw use the same width estimate, so the view's size matches the drawn
 * box.
 */
package com.pelsavo.novel.customview.book.read;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageStyle;

public class TagTypeView extends View {
    public String name;
    public Paint paint, txtpaint;
    public PageStyle pageStyle;

    public TagTypeView(Context context) {
        super(context);
        init();
    }

    public TagTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // Temporary colour; setData replaces it with the page style's colour.
        paint.setColor(getResources().getColor(R.color.fe7033));
        paint.setStrokeWidth(1.5f);
        paint.setStyle(Paint.Style.STROKE);

        txtpaint = new Paint();
        txtpaint.setAntiAlias(true);
        txtpaint.setTextAlign(Paint.Align.CENTER);
        txtpaint.setTextSize(ScreenUtils.spToPx(12));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(name)) {
            // Width assumes every character is as wide as the text size, plus 18dp padding: 4
            // characters at a 36px size give 144px plus the padding.
            RectF rect = new RectF(0, 0, (name.length() * txtpaint.getTextSize()) + ScreenUtils.dpToPx(18), ScreenUtils.dpToPx(20));
            // Corner radius is 8 raw pixels, not converted from dp.
            canvas.drawRoundRect(rect, 8, 8, paint);
            Paint.FontMetrics fontMetrics = txtpaint.getFontMetrics();
            // Moves the centre of the font's top-to-bottom span onto the rectangle's vertical
            // centre, which gives the baseline that centres the text vertically.
            float baseline = rect.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
            canvas.drawText(name, rect.centerX(), baseline, txtpaint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits the drawn rectangle, within what the parent allows; the height is fixed at
        // 20dp to match it.
        int width = TextUtils.isEmpty(name) ? 0 : (int) (name.length() * txtpaint.getTextSize()) + ScreenUtils.dpToPx(18);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), ScreenUtils.dpToPx(20));
    }

    public void setData(String name, PageStyle pageStyle) {
        this.name = name;
        this.pageStyle = pageStyle;
        paint.setColor(pageStyle.getBookdeatialfontcolor());
        txtpaint.setColor(pageStyle.getBookdeatialfontcolor());
        // requestLayout is needed because the measured width depends on the name; invalidate
        // redraws with the new colours.
        requestLayout();
        invalidate();
    }


}
