package com.pelsavo.novel.app;

import android.content.Context;

import com.pelsavo.novel.tinker.TinkerCtxWrap;

/**
 * The app's Application object: SampleApplicationLike creates it, attaches the real application's
 * base context and forwards the application callbacks to it.
 */
public class MyApplication extends TinkerCtxWrap {
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
