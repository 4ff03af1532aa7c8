/*
 * Hands out one ad-type object per ad format for a given activity, and starts the ad SDK through
 * SdkInitializer when init is called. The splash type gets a LoadListener that writes each id it
 * is given into adItem.flag. The interstitial listener ignores its argument, and the banner type
 * gets no listener at all.
 */
package ad.gromore.provider;

import android.app.Activity;
import android.content.Context;

import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;

import ad.core.AbstractAdProvider;
import ad.sdk.core.callback.InterstitialCallback;

public class AdProvider extends AbstractAdProvider {

    @Override
    public void init(Context context, String id) {
        SdkInitializer.initSdk(context, id);
    }

    @Override
    public QqjAdType<QqjSplashCallback> createQqjSplashAdType(Activity activity) {
        return new SplashAdProvider(activity, new LoadListener() {
            @Override
            public void onAdLoad(String requestId) {
                // Each call overwrites adItem.flag, so only the latest requestId is kept.
                adItem.flag = requestId;
            }
        });
    }

    @Override
    public QqjAdType<InterstitialCallback> createQqjInterstitialAdType(Activity activity) {
        return new InterstitialAdType(activity, new LoadListener() {
            @Override
            public void onAdLoad(String flag) {

            }
        });
    }

    @Override
    public QqjAdType<QqjNativeCallback> createQqjNativeAdType(Activity activity) {
        return new NativeAdLoader(activity);
    }

    @Override
    public QqjAdType<QqjVideoCallback> createQqjVideoAdType(Activity activity) {
        return new RewardAdProvider(activity);
    }

    @Override
    public QqjAdType<QqjBannerCallback> createQqjBannerAdType(Activity activity) {
        // Passes null as the inner callback, so this banner type has no load listener to notify.
        return new BannerAdType(activity, null);
    }
}
