/*
 * Keeps one shared PopupWindow. Each show call first dismisses and drops the current popup, then
 * builds a new one around the given content view and places it below or above an anchor. Callers
 * also use dimissPop to close it.
 */
package com.pelsavo.novel.utils.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出菜单：同一时间只显示一个 PopupWindow
 */
public class PopupWindowHolper {

    private static PopupWindowHolper instance;
    private PopupWindow popupWindow;

    public static synchronized PopupWindowHolper getInstance() {
        if (instance == null) {
            instance = new PopupWindowHolper();
        }
        return instance;
    }

    private PopupWindow create(Context context, View contentView, int width, int height) {
        // Closing the previous popup here keeps at most one popup from this holder on screen.
        dimissPop();
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** 在 anchor 下方弹出 */
    public void showPopupBelow(Context context, View anchor, View contentView, int width, int height) {
        create(context, contentView, width, height).showAsDropDown(anchor);
    }

    /** 在 anchor 上方弹出 */
    public void showPopupAbove(Context context, View anchor, View contentView, int width, int height) {
        PopupWindow pop = create(context, contentView, width, height);
        // The content is measured with no limits so its natural height is known before showing.
        // For example, an anchor at screen y=800 with 300px of content puts the popup's top at
        // y=500, so its bottom sits on the anchor's top edge.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        pop.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight());
    }

    public void dimissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The reference is cleared even when the popup was not showing, so the next create starts
        // fresh.
        popupWindow = null;
    }
}
