/*
 * Holds the state every page turn shares: the screen and view size (both set from w and h), the
 * gesture's start point, its current and previous touch points, the chosen direction, isRunning,
 * and the Scroller that subclasses drive. Through the listener, a turn asks whether a previous or
 * next page exists and reports a cancelled turn.
 */
package com.pelsavo.novel.pagereader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A page-turn animation of PageView: it holds the current and next page bitmaps and draws the
 * turn while the finger or the scroller moves.
 */
public abstract class PageAnimation {
    public View mView;
    public Scroller mScroller;
    public OnPageChangeListener mListener;
    public Direction mDirection = Direction.NONE;
    public boolean isRunning = false;

    public int mScreenWidth;
    public int mScreenHeight;
    public int mViewWidth;
    public int mViewHeight;
    public float mStartX;
    public float mStartY;
    public float mTouchX;
    public float mTouchY;
    public float mLastX;
    public float mLastY;

    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mScreenWidth = w;
        mScreenHeight = h;
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext());
    }

    public void setStartPoint(float x, float y) {
        mStartX = x;
        mStartY = y;
        mLastX = x;
        mLastY = y;
    }

    public void setTouchPoint(float x, float y) {
        // The old touch point becomes the last point before the new one is stored, so mLastX and
        // mLastY trail by one call.
        mLastX = mTouchX;
        mLastY = mTouchY;
        mTouchX = x;
        mTouchY = y;
    }

    public void startAnim() {
        // A turn that is already running is left as it is.
        if (isRunning) {
            return;
        }
        isRunning = true;
    }

    public void setDirection(Direction direction) {
        mDirection = direction;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void clear() {
        mView = null;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    public abstract void scrollAnim();

    public abstract void abortAnim();

    public abstract Bitmap getBgBitmap();

    public abstract Bitmap getNextBitmap();

    public enum Direction {
        /**
         * isHorizontal marks NONE, NEXT and PRE as left-right directions, and UP and DOWN as
         * vertical ones.
         */
        NONE(true), NEXT(true), PRE(true), UP(false), DOWN(false);

        public final boolean isHorizontal;

        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }

    /** What the animation asks of the page owner. */
    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();
    }
}
