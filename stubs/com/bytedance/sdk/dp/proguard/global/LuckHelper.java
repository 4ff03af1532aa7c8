// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the red-package pendant on its pages; none is shown.
package com.bytedance.sdk.dp.proguard.global;

import android.content.Context;
import android.view.View;

public class LuckHelper {
    public static LuckListener luckListener;

    public static View createLuckView(Context context, String scene) {
        return null;
    }

    public interface LuckListener {
        void onDPNewsDetailExit2();
    }
}
