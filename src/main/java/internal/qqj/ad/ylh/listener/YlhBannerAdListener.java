package internal.qqj.ad.ylh.listener;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.renlemex.ad.ylh.view.YlhBannerView;

/**
 * The Youlianghui banner's ad events: exposure, click and error go to the banner's callback, and a
 * change of the app's download state relabels the banner's action button.
 */
public class YlhBannerAdListener implements NativeADEventListener {
    public YlhBannerView view;
    public NativeUnifiedADData adData;

    public YlhBannerAdListener(YlhBannerView view, NativeUnifiedADData adData) {
        this.view = view;
        this.adData = adData;
    }

    @Override
    public void onADExposed() {
        if (view.callback != null) view.callback.onShow();
    }

    @Override
    public void onADClicked() {
        if (view.callback != null) view.callback.onClick();
    }

    @Override
    public void onADError(AdError error) {
        if (view.callback != null) view.callback.onError(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADStatusChanged() {
        YlhBannerView.updateAdAction(view.actionButton, adData);
    }
}
