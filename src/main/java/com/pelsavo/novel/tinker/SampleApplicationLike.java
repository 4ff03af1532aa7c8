/*
 * Receives the process lifecycle from the Tinker loader and passes it on to a MyApplication
 * instance kept in ctxWrap. onBaseContextAttached must run before the other callbacks. It creates
 * and attaches ctxWrap, hands this delegate to TinkerManager, sets the exception handler, retry
 * flag and logger, and then installs Tinker. onCreate, onTerminate, onLowMemory, onTrimMemory and
 * onConfigurationChanged each call the superclass first and then the same method on ctxWrap.
 */
package com.pelsavo.novel.tinker;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.pelsavo.novel.app.MyApplication;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import app.novel.core.tinker.TinkerLogImpl;
import app.tinker.TinkerManager;

public class SampleApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";

    /**
     * Assigned only in onBaseContextAttached. Every later forwarding call reads it, so those calls
     * throw NullPointerException if attach has not run.
     */
    public TinkerCtxWrap ctxWrap;

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        TinkerLog.d(TAG, "onBaseContextAttached:WWWWW");
        MultiDex.install(base);

        // MyApplication is assigned to a TinkerCtxWrap field, so it extends TinkerCtxWrap.
        // Attaching it to the same base context gives it a working Context even though the
        // framework never created it.
        ctxWrap = new MyApplication();
        ctxWrap.attachBaseContext(base);

        Log.e("====ww===", getApplication().toString());
        TinkerManager.setApplicationLike(this);
        if (getApplication() == null) {
            // deliberately crash when no application is available
            int crash = 10 / 0;
        }
        TinkerManager.installExceptionHandler();
        TinkerManager.setRetryEnabled(true);
        TinkerInstaller.setLogIml(new TinkerLogImpl());

        // Install runs only after the handler, retry flag and logger are set, so it runs with them
        // in place. Tinker.with then fetches the Tinker instance for the real application.
        TinkerManager.install(this);
        Tinker.with(getApplication());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TinkerLog.d(TAG, "onCreate:WWWWW");
        // ctxWrap gets onCreate only after the superclass has finished its own.
        ctxWrap.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // The callback goes straight to the real application, so it receives Activity events for
        // the whole process.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ctxWrap.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ctxWrap.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ctxWrap.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ctxWrap.onConfigurationChanged(newConfig);
    }
}
