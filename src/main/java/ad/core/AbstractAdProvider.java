package ad.core;

import android.app.Activity;

import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjAdType;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.callback.QqjBannerCallback;
import com.renlemex.ad.callback.QqjNativeCallback;
import com.renlemex.ad.callback.QqjSplashCallback;
import com.renlemex.ad.callback.QqjVideoCallback;

import ad.sdk.core.callback.InterstitialCallback;

/**
 * A platform whose ad types are made by its createQqj...AdType factories; the requests of
 * QqjBaseAdPlatform go to them, with adItem set to the item being asked for.
 */
public abstract class AbstractAdProvider extends QqjBaseAdPlatform {

    public QqjAdItem adItem;

    /** Told by an ad type once its ad has loaded. */
    public interface LoadListener extends InnerAdCallBack {
    }

    public abstract QqjAdType<QqjBannerCallback> createQqjBannerAdType(Activity activity);

    public abstract QqjAdType<InterstitialCallback> createQqjInterstitialAdType(Activity activity);

    public abstract QqjAdType<QqjNativeCallback> createQqjNativeAdType(Activity activity);

    public abstract QqjAdType<QqjSplashCallback> createQqjSplashAdType(Activity activity);

    public abstract QqjAdType<QqjVideoCallback> createQqjVideoAdType(Activity activity);

    @Override
    public QqjAdType<QqjSplashCallback> splashType(Activity activity) {
        adItem = item;
        return createQqjSplashAdType(activity);
    }

    @Override
    public QqjAdType<QqjBannerCallback> bannerType(Activity activity) {
        adItem = item;
        return createQqjBannerAdType(activity);
    }

    @Override
    public QqjAdType<QqjNativeCallback> nativeType(Activity activity) {
        adItem = item;
        return createQqjNativeAdType(activity);
    }

    @Override
    public QqjAdType<QqjVideoCallback> videoType(Activity activity) {
        adItem = item;
        return createQqjVideoAdType(activity);
    }
}
