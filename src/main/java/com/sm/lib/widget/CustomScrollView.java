/*
 * A ScrollView that feeds its touch events to a GestureDetector driven by DoubleTapListener, while
 * normal scrolling still runs through super. The public flag and the double-click listener are
 * left for that gesture listener to use.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import sdk.support.core.widget.DoubleTapListener;

public class CustomScrollView extends ScrollView {
    public boolean doubleClickEnabled;

    public GestureDetector gestureDetector;
    public OnDoubleClickListener doubleClickListener;

    public CustomScrollView(Context context) {
        super(context);
        initGestureDetector();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }


    private void initGestureDetector() {
        // The detector is created in every constructor, so it exists before any touch event
        // arrives.
        gestureDetector = new GestureDetector(getContext(), new DoubleTapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees events during interception as well, so gestures are tracked even when
        // a child later takes the touch. The return value still comes from ScrollView.
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }


    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }


    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
