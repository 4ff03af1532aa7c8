package app.ad.kuaishou;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjNativeCallback;

import java.util.List;

/**
 * Loads a Kuaishou template feed ad and hands its view to the callback; a dislike closes it.
 */
public class FeedAdLoader extends QqjBaseAdType<QqjNativeCallback> {

    public FeedAdLoader(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean doLoad(QqjAdItem adItem, QqjAdConf item) {
        KsScene scene = new KsScene.Builder(Long.parseLong(adItem.codeId)).adNum(1).build();
        callback.onRequest();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    callback.onError(2000003, "暂无广告~");
                    return;
                }
                KsFeedAd ad = list.get(0);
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
                        callback.onClose();
                    }
                });
                callback.onAdView(ad.getFeedView(context));
            }
        });
        return true;
    }
}
