/*
 * Contract for one ad network: init sets it up with an app id, and each request method starts
 * loading one ad format and returns the QqjAdType handling that load, which the caller can later
 * destroy.
 */
package com.renlemex.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;

public interface QqjAdPlatform {

    void init(Context context, String appId);

    /**
     * Only the splash request receives a container to show the ad in.
     */
    QqjAdType requestSplash(QqjAdItem adItem, QqjAdConf item, ViewGroup container, Activity activity, QqjSplashCallback splashCallback);

    QqjAdType requestBanner(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjBannerCallback bannerCallback);

    QqjAdType requestNative(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjNativeCallback nativeCallback);

    QqjAdType requestVideo(QqjAdItem adItem, QqjAdConf item, Activity activity, QqjVideoCallback rewardVideoCallback);
}
