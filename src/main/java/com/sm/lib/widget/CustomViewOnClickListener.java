/*
 * A view click listener that counts clicks. Only the first click of a burst posts a ViewClickTask
 * to the main thread after 100 ms; later clicks just raise clickCount, which the static accessors
 * read and set.
 */
package com.sm.lib.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import sdk.support.core.widget.ViewClickTask;

public abstract class CustomViewOnClickListener implements View.OnClickListener {
    public int clickCount = 0;
    public Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public void onClick(View view) {
        ++clickCount;
        if (clickCount == 1) {
            // Any pending task on this handler is cleared before the new delayed task is posted.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new ViewClickTask(this, view), 100);
        }
    }

    public abstract void onSingleClick(View v);

    public void onViewClick(View v) {
        //...具体写法根据业务需求自定义
    }
    public static int setClickCount(CustomViewOnClickListener customViewOnClickListener, int
            clickCount) {
        customViewOnClickListener.clickCount = clickCount;
        return clickCount;
    }

    public static int getClickCount(CustomViewOnClickListener customViewOnClickListener) {
        return customViewOnClickListener.clickCount;
    }
}
