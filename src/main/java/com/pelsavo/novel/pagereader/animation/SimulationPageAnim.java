/*
 * Draws a folding turn. The back page fills the view, the front page is clipped to the area left
 * of a slanted fold line, and a 40-pixel shadow starts at the fold's leftmost end. startAnim
 * scrolls the touch point until the fold reaches the left or right edge.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The page is folded back along a line that follows the finger: the part beyond the fold shows
 * the page underneath, with a shadow along the fold.
 */
public class SimulationPageAnim extends HorizonPageAnim {
    private final Path mPath = new Path();
    private final GradientDrawable mFoldShadow;

    public SimulationPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mFoldShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x55000000, 0x00000000});
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        // The fold runs from (foldTop, 0) to (foldBottom, height); the finger's height tilts it.
        float fold = mDirection == Direction.NEXT ? mTouchX : mTouchX - mStartX;
        fold = Math.max(0, Math.min(mViewWidth, fold));
        // The finger's height tilts the fold by up to an eighth of the width each way. On a 1080
        // by 1920 page, a touch at y = 1920 gives tilt = 135, so a fold at 540 runs from 405 at
        // the top to 675 at the bottom.
        float tilt = (mTouchY - mViewHeight / 2f) / mViewHeight * mViewWidth / 4f;
        float foldTop = Math.max(0, Math.min(mViewWidth, fold - tilt));
        float foldBottom = Math.max(0, Math.min(mViewWidth, fold + tilt));

        // Forward, the current page is the front, shrinking toward the left. Back, the previous
        // page (in mNextBitmap) is the front, growing from the left over the current page.
        android.graphics.Bitmap front = mDirection == Direction.NEXT ? mCurBitmap : mNextBitmap;
        android.graphics.Bitmap back = mDirection == Direction.NEXT ? mNextBitmap : mCurBitmap;
        canvas.drawBitmap(back, 0, 0, null);

        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(foldTop, 0);
        mPath.lineTo(foldBottom, mViewHeight);
        mPath.lineTo(0, mViewHeight);
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath, Region.Op.INTERSECT);
        canvas.drawBitmap(front, 0, 0, null);
        canvas.restore();

        int left = (int) Math.min(foldTop, foldBottom);
        mFoldShadow.setBounds(left, 0, left + 40, mViewHeight);
        mFoldShadow.draw(canvas);
    }

    @Override
    public void startAnim() {
        super.startAnim();
        int dx;
        if (mDirection == Direction.NEXT) {
            // Forward, the touch point is carried to x = 0 (fold at 0, next page fully shown), or
            // to the right edge on cancel. Back, the drag distance is carried to the full width,
            // or to 0 on cancel.
            dx = isCancel ? (int) (mViewWidth - mTouchX) : (int) -mTouchX;
        } else {
            dx = isCancel ? (int) (mStartX - mTouchX) : (int) (mViewWidth - mTouchX + mStartX);
        }
        startScroll(dx);
    }
}
