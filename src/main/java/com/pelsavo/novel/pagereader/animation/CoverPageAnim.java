/*
 * Draws a cover-style turn from HorizonPageAnim's two bitmaps. The moving page is copied from a
 * source rectangle whose left edge shifts into a destination rectangle pinned at the view's left
 * edge, and a 30-pixel shadow follows that page's right edge. startAnim works out how far the
 * scroller must carry the touch point so the moving page ends fully shown or fully gone.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** The current page slides off over the next one, with a shadow at its edge. */
public class CoverPageAnim extends HorizonPageAnim {
    private final Rect mSrcRect;
    private final Rect mDestRect;
    private final GradientDrawable mBackShadowDrawableLR;

    public CoverPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mSrcRect = new Rect(0, 0, mViewWidth, mViewHeight);
        mDestRect = new Rect(0, 0, mViewWidth, mViewHeight);
        mBackShadowDrawableLR = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x66000000, 0x00000000});
        mBackShadowDrawableLR.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        int dis;
        if (mDirection == Direction.NEXT) {
            // The visible width of the current page while turning forward. Example: on a 1080-wide
            // view, a drag from 900 to 600 gives dis = 780. Source pixels 300..1080 are drawn at
            // 0..780, so the page has slid 300 to the left over the next page.
            dis = (int) (mViewWidth - mStartX + mTouchX);
            if (dis > mViewWidth) {
                dis = mViewWidth;
            }
            mSrcRect.left = mViewWidth - dis;
            mDestRect.right = dis;
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
            canvas.drawBitmap(mCurBitmap, mSrcRect, mDestRect, null);
        } else {
            // Turning back, the previous page (held in mNextBitmap) slides in from the left over
            // the current page, showing its rightmost dis pixels.
            dis = (int) (mTouchX - mStartX);
            mSrcRect.left = mViewWidth - Math.max(0, dis);
            mDestRect.right = Math.max(0, dis);
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            canvas.drawBitmap(mNextBitmap, mSrcRect, mDestRect, null);
        }
        addShadow(Math.max(0, mDestRect.right), canvas);
    }

    private void addShadow(int left, Canvas canvas) {
        mBackShadowDrawableLR.setBounds(left, 0, left + 30, mScreenHeight);
        mBackShadowDrawableLR.draw(canvas);
    }

    @Override
    public void startAnim() {
        super.startAnim();
        int dx;
        // Forward, dx ends with dis = 0 when the turn completes, or with dis = the full width when
        // it is cancelled. In the example above this gives dx = -780 or +300.
        if (mDirection == Direction.NEXT) {
            dx = isCancel ? (int) (mViewWidth - mStartX + mTouchX - mViewWidth) * -1
                    : (int) -(mTouchX + (mViewWidth - mStartX));
        } else {
            dx = isCancel ? (int) -(mTouchX - mStartX) : (int) (mViewWidth - (mTouchX - mStartX));
        }
        startScroll(dx);
    }
}
