package app.ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.base.QqjBaseAdPlatform;
import com.renlemex.ad.callback.QqjBannerCallback;

/**
 * The Kuaishou banner: a template feed ad sized to the position's width and height, handed to the
 * callback as the banner view; a dislike closes it.
 */
public class NativeAdLoader extends KsFeedAdType<QqjBannerCallback> {

    public NativeAdLoader(Activity activity, QqjBaseAdPlatform.InnerAdCallBack innerCallback) {
        super(activity, innerCallback);
    }

    @Override
    public void onFeedView(View view, QqjAdItem adItem, QqjAdConf conf) {
        view.setLayoutParams(new FrameLayout.LayoutParams(conf.getWidth(), conf.getHeight()));
        if (innerCallback != null) {
            innerCallback.onAdLoad(adItem.codeId);
        }
        callback.onAdView(view);
    }

    @Override
    public void onDislike() {
        callback.onClose();
    }
}
