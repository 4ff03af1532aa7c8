/*
 * Loads one Kuaishou interstitial for the item's code id and shows it on the activity as soon as
 * the load succeeds, with sound off. doLoad sends onRequest, starts the asynchronous load and
 * returns at once. The load listener turns an empty result or a gone activity into an error.
 * interactionListener passes the shown ad's show, click, close and playback errors on to the
 * callback.
 */
package app.ad.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdType;

import java.util.List;

import ad.sdk.core.callback.InterstitialCallback;

/**
 * Loads a Kuaishou interstitial and shows it over the activity as soon as it has loaded.
 */
public class InterstitialAdLoader extends QqjBaseAdType<InterstitialCallback> {

    public InterstitialAdLoader(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf item) {
        // The code id must be numeric. A non-numeric id throws NumberFormatException here, before
        // onRequest and before any load starts.
        KsScene scene = new KsScene.Builder(Long.parseLong(adItem.codeId)).build();
        callback.onRequest();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                // The activity may be gone by the time the load answers. The ad is then not shown,
                // and the callback gets the same no-ad error as for an empty list.
                Activity activity = activityRef.get();
                if (list == null || list.isEmpty() || activity == null) {
                    callback.onError(2000003, "暂无广告~");
                    return;
                }
                // Only the first ad of the list is shown.
                KsInterstitialAd ad = list.get(0);
                ad.setAdInteractionListener(interactionListener);
                ad.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(false).build());
            }
        });
        // True only means the load was started; the outcome arrives later through the callback.
        return true;
    }

    /**
     * Shared by every ad this loader shows. Page dismiss, skip and playback start and end are
     * ignored.
     */
    public final KsInterstitialAd.AdInteractionListener interactionListener = new KsInterstitialAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            callback.onClick();
        }

        @Override
        public void onAdShow() {
            callback.onShow();
        }

        @Override
        public void onAdClosed() {
            callback.onClose();
        }

        @Override
        public void onPageDismiss() {
        }

        @Override
        public void onSkippedAd() {
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            // The error's extra value becomes the message text.
            callback.onError(code, String.valueOf(extra));
        }

        @Override
        public void onVideoPlayEnd() {
        }

        @Override
        public void onVideoPlayStart() {
        }
    };
}
