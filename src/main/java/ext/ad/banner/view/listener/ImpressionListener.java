package ext.ad.banner.view.listener;

import com.baidu.mobad.feeds.NativeResponse;
import com.renlemex.ad.bqt.view.BqtBannerView;

/**
 * The Baidu banner's registered view: its exposure and its clicks go to the banner's callback.
 */
public class ImpressionListener implements NativeResponse.AdInteractionListener {
    public BqtBannerView view;

    public ImpressionListener(BqtBannerView view) {
        this.view = view;
    }

    @Override
    public void onADExposed() {
        if (view.bannerCallback != null) view.bannerCallback.onShow();
    }

    @Override
    public void onAdClick() {
        if (view.bannerCallback != null) view.bannerCallback.onClick();
    }
}
