/*
 * Template implementation of QqjAdPlatform: each request method stores the ad item, asks a
 * subclass factory for the format's QqjAdType built on the given activity, starts it with load and
 * returns it. A factory may return null for an unsupported format; then nothing loads, no callback
 * fires and the caller gets null. Only splash passes a container through, while banner, native and
 * video loads get null.
 */
package com.renlemex.ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;

public abstract class QqjBaseAdPlatform implements QqjAdPlatform {

    /**
     * Overwritten by every request on this instance, so it holds the item of the most recent
     * request.
     */
    public QqjAdItem item;

    @Override
    public QqjAdType requestSplash(QqjAdItem adItem, QqjAdConf item, ViewGroup container, Activity activity, QqjSplashCallback splashCallback) {
        this.item = adItem;
        QqjAdType<QqjSplashCallback> splash = splashType(activity);
        if (splash != null) {
            // The boolean from load is dropped; a validation failure reaches the caller through
            // the callback's onError when there is a callback, and otherwise is only logged.
            splash.load(adItem, item, container, splashCallback);
        }
        return splash;
    }

    public abstract QqjAdType<QqjSplashCallback> splashType(Activity activity);

    @Override
    public QqjAdType requestBanner(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjBannerCallback bannerCallback) {
        this.item = adItem;
        QqjAdType<QqjBannerCallback> bannerType = bannerType(activity);
        if (bannerType != null) {
            bannerType.load(adItem, item, null, bannerCallback);
        }
        return bannerType;
    }

    public abstract QqjAdType<QqjBannerCallback> bannerType(Activity activity);

    @Override
    public QqjAdType requestNative(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjNativeCallback nativeCallback) {
        this.item = adItem;
        QqjAdType<QqjNativeCallback> nativeType = nativeType(activity);
        if (nativeType != null) {
            nativeType.load(adItem, item, null, nativeCallback);
        }
        return nativeType;
    }

    public abstract QqjAdType<QqjNativeCallback> nativeType(Activity activity);

    @Override
    public QqjAdType requestVideo(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjVideoCallback rewardVideoCallback) {
        this.item = adItem;
        QqjAdType<QqjVideoCallback> videoType = videoType(activity);
        if (videoType != null) {
            videoType.load(adItem, item, null, rewardVideoCallback);
        }
        return videoType;
    }

    public abstract QqjAdType<QqjVideoCallback> videoType(Activity activity);

    /**
     * Passed into QqjBaseAdType constructors and kept there as innerCallback.
     */
    public interface InnerAdCallBack {
        void onAdLoad(String moduleId);
    }
}
