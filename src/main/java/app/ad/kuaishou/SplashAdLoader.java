/*
 * Requests a splash ad for the item's numeric code id. Once it loads, the platform is told the
 * code id and the ad's view replaces whatever the container held. A null ad or a gone activity is
 * reported as the shared no-fill error. One listener field, passed to getView, maps the ad's
 * click, show, show error, skip and natural end onto the splash callback.
 */
package app.ad.kuaishou;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjSplashCallback;

/**
 * Loads a Kuaishou splash ad into the container; the load listener is told the ad's code id once
 * it has loaded.
 */
public class SplashAdLoader extends QqjBaseAdType<QqjSplashCallback> {

    public SplashAdLoader(Activity activity, QqjBaseAdPlatform.InnerAdCallBack innerCallback) {
        super(activity, innerCallback);
    }

    @Override
    public boolean doLoad(final QqjAdItem adItem, QqjAdConf item) {
        // A codeId that is not a decimal long throws NumberFormatException before onRequest is
        // reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(adItem.codeId)).build();
        callback.onRequest();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // The activity is checked only for being alive; the view itself is built from
                // context.
                if (ad == null || activityRef.get() == null) {
                    callback.onError(2000003, "暂无广告~");
                    return;
                }
                // The load is reported to the platform before the view is attached, and only when
                // an inner callback was given.
                if (innerCallback != null) {
                    innerCallback.onAdLoad(adItem.codeId);
                }
                View view = ad.getView(context, interactionListener);
                // Clearing first leaves the splash view as the container's only child, even when
                // doLoad runs again.
                container.removeAllViews();
                container.addView(view);
            }
        });
        return true;
    }

    public final KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener =
            new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    callback.onClick();
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    callback.onError(code, msg);
                }

                @Override
                public void onAdShowEnd() {
                    // A splash that plays to its end is reported as onTimeOver, which is kept
                    // apart from onSkip for a user skip.
                    callback.onTimeOver();
                }

                @Override
                public void onAdShowStart() {
                    callback.onShow();
                }

                @Override
                public void onSkippedAd() {
                    callback.onSkip();
                }
            };
}
