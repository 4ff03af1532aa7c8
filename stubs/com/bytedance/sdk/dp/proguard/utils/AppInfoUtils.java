// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the app name and version and window flag checks.
package com.bytedance.sdk.dp.proguard.utils;

import android.content.Context;
import android.view.Window;

import com.bytedance.sdk.dp.proguard.global.AppContextProvider;

public class AppInfoUtils {
    public static String getAppName() {
        Context context = AppContextProvider.getContext();
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersion() {
        Context context = AppContextProvider.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasWindowFlag(Window window, int flag) {
        return (window.getAttributes().flags & flag) != 0;
    }

    public static boolean hasUiFlag(Window window, int flag) {
        return (window.getDecorView().getSystemUiVisibility() & flag) != 0;
    }
}
