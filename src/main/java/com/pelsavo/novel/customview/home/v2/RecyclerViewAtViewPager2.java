/*
 * A RecyclerView that settles, gesture by gesture, whether its parent may intercept touches, so
 * that it can sit inside a ViewPager2 with both scrolling. On down it claims the gesture. On each
 * move it picks the dominant axis and keeps the gesture only if it can still scroll that way, and
 * up or cancel hands control back.
 */
package com.pelsavo.novel.customview.home.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    //RecyclerView嵌套viewpager2是，想要viewpager2左右滑，recyclerview也左右滑必须进行手势分离
    public int startX, startY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {

        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = x;
                int endY = y;
                   // Ties (equal dx and dy) go to the vertical branch. Example: startX 100,
                   // current x 60 gives 40 > vertical delta, so canScrollHorizontally(40) decides;
                   // at the end of the list it returns false and the parent pager takes the swipe.
                   if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    getParent().requestDisallowInterceptTouchEvent(
                        canScrollHorizontally(startX - endX)
                    );
                } else {
                    getParent().requestDisallowInterceptTouchEvent(
                        canScrollVertically(startY - endY)
                    );
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
