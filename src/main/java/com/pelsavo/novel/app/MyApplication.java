package com.pelsavo.novel.app;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.novel.pangolin.NovelSDK;
import com.bytedance.novel.pangolin.PangolinDocker;
import com.bytedance.novel.pangolin.data.AppInfo;
import com.bytedance.novel.pangolin.data.NormalFontType;
import com.bytedance.novel.pangolin.data.ReaderFontType;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.pelsavo.novel.R;
import com.pelsavo.novel.tinker.TinkerCtxWrap;
import com.pelsavo.novel.utils.user.PushHelper;
import com.renlemex.common.RouteHelper;

import app.tinker.PatchUpdater;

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
        PatchUpdater.getInstance().checkUpdate(this);
        PushHelper.getInstance().init(this);
        // the app's trips to the background (BackstageManager), seen through the whole app's lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeChecker());
        // the pages that RouteHelper opens by path (the mine tab, the welfare pages...)
        RouteHelper.init(getRealApplication());
        // the novel SDK: its recommendations (shelf, store) and its reader
        AppInfo appInfo = new AppInfo("", getString(R.string.app_name), "1.0", 0, "", false, false, "", "", "", "",
                "", "", "", "", NormalFontType.NORMAL, ReaderFontType.THREE);
        NovelSDK.INSTANCE.attach(new PangolinDocker(appInfo), this);
        // the content platform: the video tab's grid and the draw-play page it opens
        DPSdk.init(getRealApplication(), new DPSdkConfig(false, "novel", "", "0", null));
    }
}
