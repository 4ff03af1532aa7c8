package sdk.sm.ad.view.listener;

import android.view.View;

import com.renlemex.ad.sm.view.SmBannerItemView;

/**
 * A tap on the house banner: reports the click and opens the ad.
 */
public class BannerItemClickListener implements View.OnClickListener {

    public final SmBannerItemView bannerView;

    public BannerItemClickListener(SmBannerItemView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        if (bannerView.bannerCallback != null) {
            bannerView.bannerCallback.onClick();
        }
        bannerView.jumpToAd();
    }
}
