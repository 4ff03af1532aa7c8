/*
 * Draws a divider after each child of a RecyclerView, using the theme's list divider drawable. The
 * constructor reads the drawable and checks the orientation. getItemOffsets reserves a gap of the
 * drawable's intrinsic size below or to the right of every item. onDraw then picks the vertical or
 * horizontal routine from the shared orientation field to paint the drawable into that gap.
 */
package com.sm.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration
{

    /**
     * A one-attribute array, so index 0 in the constructor refers to the theme's list divider.
     */
    public static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public Drawable divider;

    public int orientation;

    /**
     * 构造函数
     *
     * @param context 活动界面
     * @param orientation 分割线显示方向
     */
    public DividerItemDecoration(Context context, int orientation)
    {
        // The TypedArray is recycled right after the drawable is read; divider keeps the drawable
        // obtained before that.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 为横向排列的列表绘制分割线，分割线高度覆盖父布局纵向空间
     *
     * @param c 画布
     * @param parent 父布局
     */
    public void drawHorizontal(Canvas c, RecyclerView parent)
    {
        // The divider spans the parent's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each divider starts just past the child's right margin.
            final int left = child.getRight() + params.rightMargin;
            // The width comes from the intrinsic width, matching the gap reserved in
            // getItemOffsets.
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 为纵向排列的列表绘制分割线，分割线宽度覆盖父布局横向空间
     *
     * @param c 画布
     * @param parent 父布局
     */
    public void drawVertical(Canvas c, RecyclerView parent)
    {
        // Dividers stretch across the parent's width inside its padding, one for each child
        // currently laid out.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Example: a child whose bottom is 100, with bottomMargin 4 and a divider of intrinsic
            // height 2, gets bounds from 104 to 106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 获取不同方向分割线占据的高度或宽度
     *
     * @param outRect 空间大小
     * @param itemPosition 子布局位置
     * @param parent 父布局
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent)
    {
        // The item position is not read, so every item gets the gap, the last one included: at the
        // bottom in vertical lists and at the right in horizontal ones.
        if (orientation == VERTICAL)
        {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
        else
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * 重写绘制事件
     *
     * @param c 画布
     * @param parent 父布局
     * @param state 状态
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // onDraw paints beneath the items, so the dividers show through the gaps reserved in
        // getItemOffsets.
        if (orientation == VERTICAL)
        {
            drawVertical(c, parent);
        }
        else
        {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 设置分割线布局方向
     *
     * @param orientation 布局方向
     */
    public void setOrientation(int orientation)
    {
        // Only HORIZONTAL and VERTICAL pass this check, so an unknown orientation passed to the
        // constructor makes construction fail.
        if (orientation != HORIZONTAL && orientation != VERTICAL)
        {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
