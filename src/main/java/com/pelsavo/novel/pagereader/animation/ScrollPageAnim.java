package com.pelsavo.novel.pagereader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The scroll page mode. The pages themselves scroll in ReadActivity's ScrollPageFragment, laid
 * over the page view; the page view only keeps showing its current page underneath.
 */
public class ScrollPageAnim extends PageAnimation {
    private final Bitmap mBgBitmap;

    public ScrollPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mBgBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBgBitmap, 0, 0, null);
    }

    @Override
    public void scrollAnim() {
    }

    @Override
    public void abortAnim() {
    }

    @Override
    public Bitmap getBgBitmap() {
        return mBgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return mBgBitmap;
    }
}
