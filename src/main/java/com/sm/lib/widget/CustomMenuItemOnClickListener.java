/*
 * A Toolbar menu listener that counts taps. On the first tap of a burst it posts a
 * MenuItemClickTask to the main thread after 200 ms, while later taps only raise clickCount. The
 * static accessors let other code read and set clickCount.
 */
package com.sm.lib.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import sdk.support.core.widget.MenuItemClickTask;

public abstract class CustomMenuItemOnClickListener implements Toolbar.OnMenuItemClickListener {
    public Handler handler = new
            Handler(Looper.getMainLooper());

    public int clickCount = 0;

    public static int setClickCount(CustomMenuItemOnClickListener listener, int clickCount) {
        listener.clickCount = clickCount;
        return clickCount;
    }

    public static int getClickCount(CustomMenuItemOnClickListener listener) {
        return listener.clickCount;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ++clickCount;
        if (clickCount == 1) {
            // Any task still pending on this handler is cleared before a new one is posted.
            // Returning true marks the click as handled.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new MenuItemClickTask(this,
                    menuItem), 200);
        }
        return true;
    }

    public abstract void onSingleClick(MenuItem menuItem);

    public void onItemClick(MenuItem menuItem) {
        //...具体写法根据业务需求自定义
    }
}
