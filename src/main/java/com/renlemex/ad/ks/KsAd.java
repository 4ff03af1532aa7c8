/*
 * Plugs the Kuaishou ad SDK into the shared provider base. Each create method returns a loader for
 * one ad format, bound to the given activity. init configures the SDK with the app key. A failed
 * SDK start is reported through AdManager instead of being thrown. The splash loader writes its
 * load flag into the inherited adItem.
 */
package com.renlemex.ad.ks;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.renlemex.ad.QqjAdItem;

import ad.sdk.core.AdManager;
import ad.sdk.core.callback.InterstitialCallback;
import ad.core.AbstractAdProvider;
import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;
import app.ad.kuaishou.FeedAdLoader;
import app.ad.kuaishou.InterstitialAdLoader;
import app.ad.kuaishou.NativeAdLoader;
import app.ad.kuaishou.RewardVideoAdLoader;
import app.ad.kuaishou.SplashAdLoader;

@Keep
public class KsAd extends AbstractAdProvider {

    /**
     * Takes the application label from the app's info, resolved through the package manager, and
     * passes it to the SDK as the app name.
     */
    private String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }


    @Override
    public QqjAdType<QqjBannerCallback> createQqjBannerAdType(Activity activity) {
        // Banner requests reuse the native loader type rather than a separate banner loader.
        return new NativeAdLoader(activity,null);
    }

    @Override
    public QqjAdType<InterstitialCallback> createQqjInterstitialAdType(Activity activity) {
        return new InterstitialAdLoader(activity);
    }

    @Override
    public QqjAdType<QqjNativeCallback> createQqjNativeAdType(Activity activity) {
        return new FeedAdLoader(activity);
    }

    @Override
    public QqjAdType<QqjSplashCallback> createQqjSplashAdType(Activity activity) {
        return new SplashAdLoader(activity, new LoadListener() {
            @Override
            public void onAdLoad(String flag) {
                // Each splash load overwrites the flag on the provider's shared adItem, so the
                // value read later comes from the most recent load.
                adItem.flag = flag;
            }
        });
    }

    @Override
    public QqjAdType<QqjVideoCallback> createQqjVideoAdType(Activity activity) {
        return new RewardVideoAdLoader(activity);
    }

    @Override
    public void init(Context context, String appkey) {
        try {
            // Notification display and debug mode are fixed to true here rather than taken from
            // the caller.
            SdkConfig sdkConfig = new SdkConfig.Builder()
                    .appId(appkey)
                    .appName(getAppName(context))
                    .showNotification(true)
                    .debug(true)
                    .build();
            boolean initSuccess = KsAdSDK.init(context, sdkConfig);
            if (!initSuccess) {
                // A failed start is reported, not thrown: the item carries the "ks" source with
                // empty strings and -1 in its other fields, and the report passes null as its
                // first argument.
                QqjAdItem current = new QqjAdItem("ks", "", -1, "", -1);
                AdManager.getInstance().reportResult(null, current, "2000001", "广告 SDK 初始化失败~");
            }
        } catch (Exception e) {
            // Any exception from building the config or starting the SDK is only printed, so init
            // returns normally and the caller gets nothing beyond the log.
            e.printStackTrace();
        }
    }

}
