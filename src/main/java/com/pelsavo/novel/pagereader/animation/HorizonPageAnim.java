/*
 * Turns touch events into a horizontal page turn and drives its animation. A down event resets the
 * gesture and stops any scroll. The first move past the touch slop fixes the direction and asks
 * the listener whether a page exists that way, and later moves mark the turn cancelled when the
 * finger goes back. On release, or on a plain tap, the scroller starts, and scrollAnim feeds its
 * positions back as touch points until draw switches from drawMove to drawStatic.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A left-right page turn: a tap or drag to the right half turns forward, to the left half back;
 * a drag released the other way cancels the turn.
 */
public abstract class HorizonPageAnim extends PageAnimation {
    public Bitmap mCurBitmap;
    public Bitmap mNextBitmap;
    public boolean isCancel = false;
    /**
     * The last x handled while dragging; 0 means no drag move has been handled yet in this
     * gesture.
     */
    private int mMoveX = 0;
    private boolean isMove = false;
    /**
     * noNext is set when the drag asked for a page that does not exist, so the release starts no
     * animation.
     */
    private boolean isNext = false;
    private boolean noNext = false;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mCurBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
    }

    /** After a finished turn the next page becomes the current one. */
    public void changePage() {
        // A swap, not a copy: the old current bitmap is reused for the page after this one.
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        setTouchPoint(x, y);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMoveX = 0;
                isMove = false;
                noNext = false;
                isNext = false;
                isRunning = false;
                isCancel = false;
                setStartPoint(x, y);
                abortAnim();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(mView.getContext()).getScaledTouchSlop();
                if (!isMove) {
                    isMove = Math.abs(mStartX - x) > slop || Math.abs(mStartY - y) > slop;
                }
                if (isMove) {
                    // This is the first move past the slop: dragging right means back, dragging
                    // left means forward.
                    if (mMoveX == 0) {
                        if (x - mStartX > 0) {
                            isNext = false;
                            boolean hasPrev = mListener.hasPrev();
                            setDirection(Direction.PRE);
                            if (!hasPrev) {
                                noNext = true;
                                // No page exists that way, so the event is consumed without a
                                // redraw, and noNext keeps the release from animating.
                                return true;
                            }
                        } else {
                            isNext = true;
                            boolean hasNext = mListener.hasNext();
                            setDirection(Direction.NEXT);
                            if (!hasNext) {
                                noNext = true;
                                return true;
                            }
                        }
                    } else {
                        // Going forward, a step to the right of the last x cancels the turn; going
                        // back, a step to the left does. Only the latest step counts, so reversing
                        // the finger again undoes the cancel.
                        isCancel = isNext ? x - mMoveX > 0 : x - mMoveX < 0;
                    }
                    mMoveX = x;
                    isRunning = true;
                    mView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMove) {
                    // A tap on the right half (x of 540 or more on a 1080-wide screen) turns
                    // forward; a tap on the left half turns back.
                    isNext = x >= mScreenWidth / 2;
                    if (isNext) {
                        boolean hasNext = mListener.hasNext();
                        setDirection(Direction.NEXT);
                        if (!hasNext) {
                            return true;
                        }
                    } else {
                        boolean hasPrev = mListener.hasPrev();
                        setDirection(Direction.PRE);
                        if (!hasPrev) {
                            return true;
                        }
                    }
                }
                if (isCancel) {
                    mListener.pageCancel();
                }
                if (!noNext) {
                    startAnim();
                    mView.invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            if (isCancel) {
                // After a cancelled turn, the next bitmap becomes a copy of the current page, so
                // drawStatic and later callers of getNextBitmap show the page that stayed.
                mNextBitmap = mCurBitmap.copy(Bitmap.Config.RGB_565, true);
            }
            drawStatic(canvas);
        }
    }

    @Override
    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            setTouchPoint(mScroller.getCurrX(), mScroller.getCurrY());
            // Once the scroller reaches its final point, draw switches from drawMove to
            // drawStatic.
            if (mScroller.getFinalX() == mScroller.getCurrX() && mScroller.getFinalY() == mScroller.getCurrY()) {
                isRunning = false;
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            isRunning = false;
            setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            mView.postInvalidate();
        }
    }

    @Override
    public Bitmap getBgBitmap() {
        return mNextBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    /** Scrolls from the touch point to the end of the turn (or back, when cancelled). */
    public void startScroll(int dx) {
        // Duration scales with distance at 400 ms per screen width, with a minimum of 100 ms. On a
        // 1080-wide screen, dx = -780 gives 288 ms and dx = 100 gives 100 ms. Math.max(1, ...)
        // keeps a zero width from dividing by zero.
        int duration = Math.max(100, 400 * Math.abs(dx) / Math.max(1, mScreenWidth));
        mScroller.startScroll((int) mTouchX, 0, dx, 0, duration);
    }
}
