/*
 * Lets an Application object built by app code, not by the framework, act as the app.
 * attachBaseContext gives it the process Context. Each register and unregister override sends the
 * callback to getRealApplication, so the Application the framework created does the dispatching.
 */
package com.pelsavo.novel.tinker;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.privalix.baseapplib.BaseApplication;

/**
 * Application subclass built with new in SampleApplicationLike. As a BaseApplication it is the
 * instance BaseApplication.getInstance() hands out. Callback registrations are forwarded to the
 * application behind its base context, not kept on this instance.
 */
public class TinkerCtxWrap extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        // Must be called before any other method here. getBaseContext stays null until then, so
        // getRealApplication would throw.
        super.attachBaseContext(base);
    }

    public Application getRealApplication() {
        // Casts the base context's application context, which is the Application the system
        // created for the process, not this instance.
        return ((Application) getBaseContext().getApplicationContext());
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // The framework dispatches Activity events to the application it created, so a callback
        // kept on this instance would never fire.
        getRealApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        getRealApplication().registerComponentCallbacks(callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void registerOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        getRealApplication().registerOnProvideAssistDataListener(callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        // Unregistering must reach the same object the register call used, so it goes through the
        // same getRealApplication target.
        getRealApplication().unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        getRealApplication().unregisterComponentCallbacks(callback);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void unregisterOnProvideAssistDataListener(Application.OnProvideAssistDataListener callback) {
        getRealApplication().unregisterOnProvideAssistDataListener(callback);
    }
}
