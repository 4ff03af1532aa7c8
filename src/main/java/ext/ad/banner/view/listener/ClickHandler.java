package ext.ad.banner.view.listener;

import android.view.View;

import com.renlemex.ad.bqt.view.BqtBannerView;

/**
 * A tap on the Baidu banner: handed to the ad, which opens it and reports the click.
 */
public class ClickHandler implements View.OnClickListener {
    public BqtBannerView view;

    public ClickHandler(BqtBannerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.nativeResponse.handleClick(v);
    }
}
