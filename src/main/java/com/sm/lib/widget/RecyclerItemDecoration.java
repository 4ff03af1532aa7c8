/*
 * Sets per-item offsets for a grid so that columns get even horizontal gaps and rows get a
 * vertical gap below them. An item's column is its layout position modulo spanCount. The first and
 * last columns get an outer gap of space when includeEdge is set, and none otherwise.
 */
package com.sm.lib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView控件中间等间距处理
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平方向间距
     */
    public int space;
    /**
     * RecyclerView显示列数
     */
    public int spanCount;
    /**
     * 是否包含边框
     */
    public boolean includeEdge;
    /**
     * 竖直方向间距
     */
    public int verticalSpacing;


    /**
     * 构造函数
     *
     * @param space 水平方向间距
     * @param spanCount  显示列数
     * @param includeEdge 是否在首尾列外侧留出间距
     * @param halved 为false时竖直方向间距减半
     */
    public RecyclerItemDecoration(int space, int spanCount, boolean includeEdge, boolean halved) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        if (halved) {
            verticalSpacing = space;
        } else {
            // Integer division, so a space of 7 gives 3.
            verticalSpacing = space / 2 ;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = verticalSpacing;
        int halfSpacing = 0;
        if (includeEdge) {
            halfSpacing = space;
        }

        // Items in the first row, positions below spanCount, also get a top gap.
        if (parent.getChildLayoutPosition(view) < spanCount) {//top edge
            outRect.top = verticalSpacing;
        }
        // Example with space 10, spanCount 3 and includeEdge true: position 0 gets left 10 and
        // right 5, position 1 left 5 and right 5, position 2 left 5 and right 10. With spanCount
        // 1, every item takes this branch.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {//first column
            outRect.left = halfSpacing;
            outRect.right = space / 2;
        } else if (parent.getChildLayoutPosition(view) % spanCount == spanCount - 1) {//last column
            outRect.left = space / 2;
            outRect.right = halfSpacing;
        } else {
            outRect.right = outRect.left = space / 2;
        }
    }
}
