package app.ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.base.QqjBaseAdType;
import com.renlemex.ad.callback.QqjBannerCallback;

import java.util.List;

/**
 * The Kuaishou banner: a template feed ad sized to the position's width and height, handed to the
 * callback as the banner view; a dislike closes it.
 */
public class NativeAdLoader extends QqjBaseAdType<QqjBannerCallback> {

    public NativeAdLoader(Activity activity, QqjBaseAdPlatform.InnerAdCallBack innerCallback) {
        super(activity, innerCallback);
    }

    @Override
    public boolean doLoad(final QqjAdItem adItem, final QqjAdConf conf) {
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
                View view = ad.getFeedView(context);
                view.setLayoutParams(new FrameLayout.LayoutParams(conf.getWidth(), conf.getHeight()));
                if (innerCallback != null) {
                    innerCallback.onAdLoad(adItem.codeId);
                }
                callback.onAdView(view);
            }
        });
        return true;
    }
}
