/*
 * Provides static entry points for the ad SDK, each forwarding its arguments to the shared object
 * from AdManager.getInstance() and returning whatever that call returns. The class keeps no state
 * of its own, and the debug switch writes a static field on SdkLogger instead. The init method
 * takes the app id, an optional map and a context. The five show methods each take a prebuilt
 * QqjAdConf, an Activity and a listener of the matching type.
 */
package com.renlemex.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.sdk.core.AdManager;
import sdk.base.ad.listener.BannerAdListener2;
import sdk.base.ad.listener.InitListener;
import sdk.base.ad.listener.InterstitialAdListener2;
import sdk.base.ad.listener.NativeAdListener;
import sdk.base.ad.listener.SplashAdListener;
import sdk.base.ad.listener.VideoAdListener;
import app.sdk.core.SdkLogger;

import java.util.HashMap;

@Keep
@SuppressWarnings({"unused"})
public class QqjAdSdk {

    /**
     * 调试开关控制
     */
    public static void enableDebug(boolean enableDebug) {
        // Because this writes a static flag, the setting is shared by everything that reads
        // SdkLogger.enableDebug and is not tied to one request.
        SdkLogger.enableDebug = enableDebug;
    }

    /**
     * 广告初始化
     */
    public static void init(@NonNull String appId, @Nullable HashMap<String, String> dataMap, @NonNull Context ctx,
                            final InitListener listener) {
        AdManager.getInstance().init(appId, dataMap, ctx, listener);
    }

    /**
     * app数据和服务端数据的交互
     * */
    public static String getTheData(@Nullable String event, @NonNull Context ctx) {
        // The event may be null, and the string result is returned exactly as
        // AdManager.queryAdInfo gives it.
        return AdManager.getInstance().queryAdInfo(event, ctx);
    }
    /**
     * 获取服务端给app的数据
     * */
    public static HashMap<String, String> getAppData(@Nullable String packageId) {
        return AdManager.getInstance().getPositionData(packageId);
    }
    /**
     * 更新服务端给app的数据
     * */
    public static void updateAppDataMap(@Nullable String key, @Nullable String value) {
        // The key and value are passed on without checks, including null.
        AdManager.getInstance().putExtraParam(key, value);
    }

    /**
     * 模版信息流广告
     */
    public static void showNativeAd(@NonNull QqjAdConf conf, @NonNull Activity ctx,
                                    @NonNull NativeAdListener listener) {
        // A null conf, activity or listener makes the method return quietly: AdManager is never
        // reached, no listener callback can fire, and the caller gets no signal. The banner,
        // interstitial and video methods use the same guard.
        if (conf != null && ctx != null && listener != null) {
            AdManager.getInstance().showNative(conf, ctx, listener);
        }
    }

    /**
     * 渲染banner广告
     */
    public static void showBannerAd(@NonNull QqjAdConf conf, @NonNull Activity ctx,
                                    @NonNull BannerAdListener2 listener) {
        if (conf != null && ctx != null && listener != null) {
            AdManager.getInstance().showBanner(conf, ctx, listener);
        }
    }

    /**
     * 渲染插屏广告
     */
    public static void showInterstitialAd(@NonNull QqjAdConf conf, @NonNull Activity ctx,
                                          @NonNull InterstitialAdListener2 listener) {
        if (conf != null && ctx != null && listener != null) {
            AdManager.getInstance().showInterstitial(conf, ctx, listener);
        }
    }

    /**
     * 开屏广告
     */
    public static void showSplashAd(@NonNull QqjAdConf conf, @NonNull ViewGroup container,
                                    @NonNull Activity ctx, @NonNull SplashAdListener listener) {
        // The splash ad also needs a container, which is null-checked along with the other three
        // arguments.
        if (conf != null && container != null && ctx != null && listener != null) {
            AdManager.getInstance().showSplash(conf, container, ctx, listener);
        }
    }

    /**
     * 打开视频激励广告
     */
    public static void showVideoAd(@NonNull QqjAdConf conf, @NonNull Activity ctx,
                                   @NonNull VideoAdListener listener) {
        if (conf != null && ctx != null && listener != null) {
            AdManager.getInstance().showVideo(conf, ctx, listener);
        }
    }

    /**
     * 释放广告资料
     */
    public static void release(@NonNull String packageId) {
        // The packageId goes straight to releaseAd with no null guard.
        AdManager.getInstance().releaseAd(packageId);
    }

    public static String getSdkVersion() {
        return "1.2.8";
    }
}
