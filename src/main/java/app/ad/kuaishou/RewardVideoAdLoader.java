/*
 * Requests a reward video for the item's numeric code id and shows it on the still-live activity
 * as soon as it arrives, with sound on. Load errors, an empty result, a gone activity and an
 * unusable first ad all end in onError. One listener field receives play events from every ad this
 * loader shows and maps them onto the video callback: start is the show, page dismiss is the
 * close, and skip, click and play errors are passed on as well.
 */
package app.ad.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjVideoCallback;

import java.util.List;

/**
 * Loads a Kuaishou reward video and plays it at once; the reward is verified through onComplete and
 * the close through onClose.
 */
public class RewardVideoAdLoader extends QqjBaseAdType<QqjVideoCallback> {

    public RewardVideoAdLoader(Activity activity) {
        // The inner callback is null, so this loader never reports a loaded code id to the
        // platform.
        super(activity, null);
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf item) {
        // A codeId that is not a decimal long throws NumberFormatException before onRequest is
        // reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(adItem.codeId)).build();
        callback.onRequest();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            // The requested count is not used; only the delivered list matters.
            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                Activity activity = activityRef.get();
                // The order matters: the null and empty checks run first, so list.get(0) is never
                // reached on an empty list. A cleared activity reference gives the same no-fill
                // error as an empty result.
                if (list == null || list.isEmpty() || activity == null || !list.get(0).isAdEnable()) {
                    callback.onError(2000003, "暂无广告~");
                    return;
                }
                KsRewardVideoAd ad = list.get(0);
                ad.setRewardAdInteractionListener(interactionListener);
                // Playback starts at once; there is no separate show step for the caller.
                ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
            }
        });
        return true;
    }

    public final KsRewardVideoAd.RewardAdInteractionListener interactionListener =
            new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    callback.onClick();
                }

                @Override
                public void onPageDismiss() {
                    callback.onClose();
                }

                // The SDK's extra code becomes the message text, for example extra 3 gives "3".
                @Override
                public void onVideoPlayError(int code, int extra) {
                    callback.onError(code, String.valueOf(extra));
                }

                // The end of playback is not reported; the reward comes only from onRewardVerify.
                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onVideoPlayStart() {
                    callback.onShow();
                }

                @Override
                public void onRewardVerify() {
                    callback.onComplete();
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    callback.onSkip();
                }
            };
}
