/*
 * Watches the app's lifecycle. On stop, it asks ActivityManager whether this package's process is
 * still in the foreground and, if not, marks the app as backgrounded and updates the shared
 * BackstageManager state; on start, it clears the flag. isInBackground is shared by both callbacks
 * and by checkBackground, which can also be called directly.
 */
package com.pelsavo.novel.app;

import android.app.ActivityManager;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.BackstageManager;

import java.util.List;

public class AppLifeChecker implements LifecycleObserver {
    public boolean isInBackground;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        SmLog.info("onAppBackground...");
        checkBackground(MyApplication.getInstance().getApplicationContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        if (isInBackground) {
            isInBackground = false;
            SmLog.info("from background to foreground!");
        }
    }

    /**
     * APP是否在后台
     */
    public boolean checkBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated as foreground.
        if (list == null) {
            return false;
        }
        // Only the entry whose process name equals the package name decides the result. The first
        // such match returns at once, and if no entry matches, the method returns false.
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (!process.processName.equals(context.getPackageName())) {
                continue;
            }
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isInBackground = true;
                SmLog.info(">>> 后台 " + process.processName);
                // If BackstageManager is already in STATE_ENTERED, this check only resets it.
                // Otherwise it records STATE_BACKGROUND, the current time in milliseconds and app
                // event 1.
                if (BackstageManager.getInstance().getState() == BackstageManager.STATE_ENTERED) {
                    BackstageManager.getInstance().resetState();
                } else {
                    BackstageManager.getInstance().setState(BackstageManager.STATE_BACKGROUND);
                    BackstageManager.getInstance().setTimestamp(System.currentTimeMillis());
                    AppEventHttpUtils.event(1, "");
                }
                return true;
            } else {
                isInBackground = false;
                SmLog.info(">>> 前台 " + process.processName);
                return false;
            }
        }
        return false;
    }
}
