// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: swipe-to-close around a page; it keeps whether the gesture is on
// and handles no gesture.
package com.bytedance.sdk.dp.core.view.swipe;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class DPSwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;
    private Activity activity;

    public DPSwipeBackLayout(Context context) {
        super(context);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
