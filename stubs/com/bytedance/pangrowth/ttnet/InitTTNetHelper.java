// Stand-in for the growth SDK's network-layer setup (com.bytedance.pangrowth.ttnet), which no
// registry serves: the app's own HTTP clients are used, so there is nothing to set up.
package com.bytedance.pangrowth.ttnet;

import android.app.Application;
import android.content.Context;

public class InitTTNetHelper {
    public static void initTtnet(Context context, Application application) {
    }
}
