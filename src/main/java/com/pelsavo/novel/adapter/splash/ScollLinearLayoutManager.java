/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a speed the
 * caller chooses. The scroller asks this manager which way to move, and turns scrollSpeed into
 * time per pixel using the screen density. Normal non-animated scrolling is left to
 * LinearLayoutManager.
 */
package com.pelsavo.novel.adapter.splash;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用来实现滑动控制
 */

public class ScollLinearLayoutManager extends LinearLayoutManager{

    //控制滑动
    public float scrollSpeed = 55f;

    public ScollLinearLayoutManager(Context context,float scrollSpeed) {
        super(context);
        // Replaces the default of 55 with the caller's value.
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,final int position) {

        //期望值越大 滑动的速度越慢
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the manager, which returns a direction from the layout orientation
                // and from whether the target lies before or after the first laid-out child.
                return ScollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The return value is milliseconds per pixel. For example, scrollSpeed 55 on a
                // screen of density 2.75 gives 55 / 2.75 = 20 ms for each pixel, so the speed
                // stays the same per dp across screens.
                return scrollSpeed/displayMetrics.density;//控制滑动速度
            }
        };
        //调用系统方法
        smoothScroller.setTargetPosition(position);
        // The target position must be set before the scroller is started, since the scroller reads
        // it when it begins.
        startSmoothScroll(smoothScroller);
    }
}
