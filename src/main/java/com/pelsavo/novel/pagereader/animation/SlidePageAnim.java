/*
 * Draws the two pages edge to edge, both offset by the drag distance, which is clamped so neither
 * page moves the wrong way.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Canvas;
import android.view.View;

/** Both pages slide together, side by side. */
public class SlidePageAnim extends HorizonPageAnim {

    public SlidePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float dis = mTouchX - mStartX;
        // Forward, the next page sits just right of the current page; back, the previous page sits
        // just left of it.
        if (mDirection == Direction.NEXT) {
            dis = Math.min(0, dis);
            canvas.drawBitmap(mCurBitmap, dis, 0, null);
            canvas.drawBitmap(mNextBitmap, mViewWidth + dis, 0, null);
        } else {
            dis = Math.max(0, dis);
            canvas.drawBitmap(mNextBitmap, dis - mViewWidth, 0, null);
            canvas.drawBitmap(mCurBitmap, dis, 0, null);
        }
    }

    @Override
    public void startAnim() {
        super.startAnim();
        float dis = mTouchX - mStartX;
        int dx;
        if (mDirection == Direction.NEXT) {
            // Forward, dx brings the drag distance to -width when the turn completes, or to 0 on
            // cancel. Back, it brings it to +width, or to 0 on cancel.
            dx = isCancel ? (int) -dis : (int) -(mViewWidth + dis);
        } else {
            dx = isCancel ? (int) -dis : (int) (mViewWidth - dis);
        }
        startScroll(dx);
    }
}
