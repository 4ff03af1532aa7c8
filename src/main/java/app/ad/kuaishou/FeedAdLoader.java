package app.ad.kuaishou;

import android.app.Activity;
import android.view.View;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.callback.QqjNativeCallback;

/**
 * Loads a Kuaishou template feed ad and hands its view to the callback; a dislike closes it.
 */
public class FeedAdLoader extends KsFeedAdType<QqjNativeCallback> {

    public FeedAdLoader(Activity activity) {
        super(activity, null);
    }

    @Override
    public void onFeedView(View view, QqjAdItem adItem, QqjAdConf conf) {
        callback.onAdView(view);
    }

    @Override
    public void onDislike() {
        callback.onClose();
    }
}
