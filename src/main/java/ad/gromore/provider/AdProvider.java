package ad.gromore.provider;

import android.app.Activity;
import android.content.Context;

import ad.sdk.core.callback.BannerCallback;
import ad.sdk.core.callback.InterstitialCallback;
import ad.sdk.core.callback.NativeCallback;
import ad.sdk.core.callback.RewardAdListener;
import ad.sdk.core.callback.SplashCallback;
import ad.sdk.core.load.AdHandle;
import ad.sdk.core.load.AdLoadOptions;

/**
 * Maps each ad type to its GroMore-based loader; init delegates SDK setup to SdkInitializer.
 */
public class AdProvider extends AdLoadOptions {

    @Override
    public void init(Context context, String id) {
        SdkInitializer.initSdk(context, id);
    }

    @Override
    public AdHandle<SplashCallback> createQqjSplashAdType(Activity activity) {
        // Only splash ads keep their request id, storing it in adItem.flag; interstitial ignores
        // it and banner passes no listener.
        return new SplashAdProvider(activity, new AdLoadListener() {
            @Override
            public void onAdLoad(String requestId) {
                adItem.flag = requestId;
            }
        });
    }

    @Override
    public AdHandle<InterstitialCallback> createQqjInterstitialAdType(Activity activity) {
        return new InterstitialAdType(activity, new AdLoadListener() {
            @Override
            public void onAdLoad(String flag) {

            }
        });
    }

    @Override
    public AdHandle<NativeCallback> createQqjNativeAdType(Activity activity) {
        return new NativeAdLoader(activity);
    }

    @Override
    public AdHandle<RewardAdListener> createQqjVideoAdType(Activity activity) {
        return new RewardAdType(activity);
    }

    @Override
    public AdHandle<BannerCallback> createQqjBannerAdType(Activity activity) {
        return new BannerAdType(activity, null);
    }
}
