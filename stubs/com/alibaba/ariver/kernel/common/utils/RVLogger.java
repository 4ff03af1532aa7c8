// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

public class RVLogger {
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
