/*
 * Swaps pages with no motion: both draw methods show the current page after a cancel and the next
 * page otherwise.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Canvas;
import android.view.View;

/** No animation: the next page is shown at once. */
public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void drawMove(Canvas canvas) {
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    public void startAnim() {
        // Clears isRunning instead of starting a scroll, so draw goes straight to drawStatic.
        isRunning = false;
    }
}
