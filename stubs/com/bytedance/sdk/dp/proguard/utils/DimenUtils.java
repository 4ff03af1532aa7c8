// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: dp to pixels and touch areas.
package com.bytedance.sdk.dp.proguard.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class DimenUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void expandTouchArea(final View view, final int size) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.inset(-size, -size);
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
