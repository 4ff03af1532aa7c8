/*
 * Serves as the process Application that the Tinker loader starts. The constructor names
 * SampleApplicationLike as the delegate, and attachBaseContext prepares multidex, fills the shared
 * context holder and sets Tinker's exception handler, retry flag and logger. The other two
 * overrides only call through to the superclass.
 */
package com.pelsavo.novel.tinker;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

import app.novel.core.tinker.AppContextHolder;
import app.novel.core.tinker.TinkerLogImpl;
import app.tinker.TinkerManager;

public class MyApp extends TinkerApplication {

    public MyApp() {
        // TINKER_ENABLE_ALL turns on every patch type. The delegate is named by a class string, so
        // renaming or moving SampleApplicationLike means updating this literal.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.pelsavo.novel.tinker.SampleApplicationLike");
    }

    @Override
    public void attachBaseContext(Context base) {
        // The super call comes first so the Tinker loader can attach and build the delegate before
        // the rest of this method runs.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Toast.makeText(MyApp.this, "hhhhhhhhhhhhh", Toast.LENGTH_LONG).show();
        // Both holder fields point at this instance, so code that reads AppContextHolder gets the
        // process Application rather than the delegate.
        AppContextHolder.application = this;
        AppContextHolder.context = this;
        // SampleApplicationLike.onBaseContextAttached repeats these three Tinker settings on the
        // same static manager.
        TinkerManager.installExceptionHandler();
        TinkerManager.setRetryEnabled(true);
        TinkerInstaller.setLogIml(new TinkerLogImpl());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }
}
