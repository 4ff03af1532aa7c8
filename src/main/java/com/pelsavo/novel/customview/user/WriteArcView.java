/*
 * Fills a white band 20dp tall whose top edge is a downward curve. The path spans the display
 * width read from UIUtils, not the view's own width. onMeasure fixes the height at 20dp to match
 * the path's bottom edge.
 */
package com.pelsavo.novel.customview.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

public class WriteArcView extends View {

    public Paint mPaint;

    public Path mPath;

    public WriteArcView(Context context) {
        super(context);
        init();
    }

    public WriteArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WriteArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.FILL);  //画笔样式为填充
        mPaint.setColor(getResources().getColor(R.color.ffffff));
        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path object is reused across draws, so it is reset to keep segments from being added
        // to the previous frame's shape.
        mPath.reset();

        mPath.moveTo(0, 0);
        // Quadratic curve from the top-left to the top-right corner, with its control point 30dp
        // down at the centre. The curve itself dips half as far, 15dp, so the band is 20dp thick
        // at the edges and 5dp thick in the middle.
        mPath.quadTo(
                UIUtils.getInstance(BaseApplication.getInstance()).displayMetricsWidth / 2f, ScreenUtils.dpToPx(30),
                UIUtils.getInstance(BaseApplication.getInstance()).displayMetricsWidth, 0);

        mPath.lineTo(UIUtils.getInstance(BaseApplication.getInstance()).displayMetricsWidth,ScreenUtils.dpToPx(20));

        mPath.lineTo(0,ScreenUtils.dpToPx(20));
        mPath.close();  //把端点连接起来

        canvas.drawPath(mPath, mPaint);
    }

    /**
     * The measured height is always 20dp, the same as the path's bottom edge, whatever height the
     * parent offers.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置宽高
        setMeasuredDimension(widthMeasureSpec, ScreenUtils.dpToPx(20));
    }
}
