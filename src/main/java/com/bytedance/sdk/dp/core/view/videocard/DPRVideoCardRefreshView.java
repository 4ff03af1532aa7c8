/*
 * Draws a narrow filled band shaped like a bent line whose top and bottom vertices move right
 * while the middle vertex moves left as progress grows, producing a sideways wobble. setProgress
 * stores the value and invalidates, and onDraw recomputes the three vertices from that value and
 * rebuilds the path each frame.
 */
package com.bytedance.sdk.dp.core.view.videocard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.utils.DimenUtils;

/**
 * 随进度左右偏移的折线刷新动画视图
 */
public class DPRVideoCardRefreshView extends FrameLayout {
    /**
     * Horizontal shift in pixels per unit of progress; if it were 9 px, progress 0.5 gives (int)
     * 4.5 = 4, so the top and bottom move right by 4 and the middle moves left by 4.
     */
    public static final int STEP_DP = DimenUtils.dp2px(3);
    public static final int X_BASE = DimenUtils.dp2px(5);
    public static final int Y_TOP = DimenUtils.dp2px(0);
    public static final int Y_MIDDLE = DimenUtils.dp2px(17);
    public static final int Y_BOTTOM = DimenUtils.dp2px(34);

    /**
     * These points are overwritten in onDraw on every frame rather than allocated there.
     */
    public Point topPoint = new Point(X_BASE, Y_TOP);
    public Point middlePoint = new Point(X_BASE, Y_MIDDLE);
    public Point bottomPoint = new Point(X_BASE, Y_BOTTOM);

    public Path path;
    public Paint paint;
    /**
     * Stored as given, with no clamping; a negative value mirrors the shift, moving the top and
     * bottom left and the middle right.
     */
    public float progress;

    public DPRVideoCardRefreshView(Context context) {
        super(context);
        initView();
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DPRVideoCardRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(8);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The fill color comes from a resource, so it follows the app's theme resources.
        paint.setColor(getResources().getColor(R.color.ttdp_video_card_load_anim_color));
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        topPoint.set(X_BASE + (int) (STEP_DP * progress), Y_TOP);
        middlePoint.set(X_BASE - (int) (STEP_DP * progress), Y_MIDDLE);
        bottomPoint.set(X_BASE + (int) (STEP_DP * progress), Y_BOTTOM);

        // 三个点连成折线，再向右平移 8 像素闭合成带宽度的形状
        path.reset();
        path.moveTo(topPoint.x, topPoint.y);
        path.lineTo(middlePoint.x, middlePoint.y);
        path.lineTo(bottomPoint.x, bottomPoint.y);
        // The return edge visits the offset points in reverse order, so the outline runs around
        // the band without crossing itself and the fill closes it back to the starting vertex.
        path.lineTo(bottomPoint.x + 8, bottomPoint.y);
        path.lineTo(middlePoint.x + 8, middlePoint.y);
        path.lineTo(topPoint.x + 8, topPoint.y);

        // Clipping to the same path keeps the draw call, and anything after it on this canvas,
        // inside the band.
        canvas.clipPath(path);
        canvas.drawPath(path, paint);
    }

    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
