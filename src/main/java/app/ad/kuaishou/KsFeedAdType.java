/*
 * Requests one template feed ad for the item's numeric code id and relays load errors, clicks and
 * shows to the callback. Subclasses decide where the returned view goes and what a dislike does.
 * doLoad only starts the request; every result arrives later through the SDK listener.
 */
package app.ad.kuaishou;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjBaseAdCallback;

import java.util.List;

/**
 * Loads one Kuaishou template feed ad of the item's code id and reports its click and show; the
 * native and banner formats each hand its view on in their own way, and a dislike closes it.
 */
public abstract class KsFeedAdType<C extends QqjBaseAdCallback> extends QqjBaseAdType<C> {

    public KsFeedAdType(Activity activity, QqjBaseAdPlatform.InnerAdCallBack innerCallback) {
        super(activity, innerCallback);
    }

    /** The loaded ad's view, for the format's callback. */
    public abstract void onFeedView(View view, QqjAdItem adItem, QqjAdConf conf);

    /**
     * Called from the ad's dislike button; the banner subclass turns it into a close.
     */
    public abstract void onDislike();

    @Override
    public boolean doLoad(final QqjAdItem adItem, final QqjAdConf conf) {
        // codeId must parse as a decimal long, or NumberFormatException leaves doLoad before
        // onRequest is reported; adNum(1) asks for one ad because only the first is used.
        KsScene scene = new KsScene.Builder(Long.parseLong(adItem.codeId)).adNum(1).build();
        callback.onRequest();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list becomes the shared no-fill error, and no view is handed on.
                if (list == null || list.isEmpty()) {
                    callback.onError(2000003, "暂无广告~");
                    return;
                }
                KsFeedAd ad = list.get(0);
                // The interaction listener is attached before the view goes to the subclass, so
                // show and click reports are wired by the time the view can be displayed.
                ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callback.onClick();
                    }

                    @Override
                    public void onAdShow() {
                        callback.onShow();
                    }

                    @Override
                    public void onDislikeClicked() {
                        onDislike();
                    }
                });
                onFeedView(ad.getFeedView(context), adItem, conf);
            }
        });
        // true only means the request was sent, not that an ad arrived.
        return true;
    }
}
