/*
 * Draws a filled white band arcHeight pixels tall across the screen width. The band's top edge is
 * a quadratic curve that sags toward the middle, and onMeasure fixes the view's height to
 * arcHeight.
 */
package com.renlemex.mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.mine.R;

public class WriteArcView extends View {
    public Paint paint;// 画笔
    public Path arcPath;// 曲线的path
    // 弧的高度限制（默认为20）
    public int arcHeight = 20;

    public WriteArcView(Context context) {
        super(context);
        initDrawing();
    }

    public WriteArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    public WriteArcView(Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    public final void initDrawing() {
        paint = new Paint();
        paint.setAntiAlias(true);// 画笔抗锯齿
        paint.setStrokeWidth(2);// 宽度
        paint.setStyle(Paint.Style.FILL);// 画笔风格为填充
        paint.setColor(getResources().getColor(R.color.ffffff));
        // This replaces the field's default of 20 with the dp_20 dimension, converted to pixels.
        arcHeight = BaseUiUtils.getDimen(getContext(), R.dimen.dp_20);

        //曲线路径对象
        arcPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path must be cleared because onDraw runs repeatedly and would otherwise keep adding
        // segments.
        arcPath.reset();

        // 设置起始位置
        arcPath.moveTo(0, 0);
        // With the control point at depth arcHeight, the curve's lowest point is only half that:
        // with arcHeight 40 px, the edge sits at y=20 at mid-width. The width comes from the
        // display metrics, not the view's own width.
        arcPath.quadTo(
                BaseUiUtils.getInstance(getContext()).displayMetricsWidth / 2f,
                arcHeight,
                BaseUiUtils.getInstance(getContext()).displayMetricsWidth,
                0);
        arcPath.lineTo(BaseUiUtils.getInstance(getContext()).displayMetricsWidth,
                arcHeight);
        arcPath.lineTo(0, arcHeight);
        arcPath.close();

        canvas.drawPath(arcPath, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to arcHeight whatever the parent allows; the width argument is
        // passed straight through.
        setMeasuredDimension(widthMeasureSpec, arcHeight);
    }
}
