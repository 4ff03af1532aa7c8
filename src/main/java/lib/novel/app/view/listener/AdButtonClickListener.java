package lib.novel.app.view.listener;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.pelsavo.novel.customview.book.ReadAdBannerItemView;

/**
 * A tap on the Baidu row's button: handed to the ad, which opens it.
 */
public class AdButtonClickListener implements View.OnClickListener {
    public NativeResponse nrAd;

    public AdButtonClickListener(ReadAdBannerItemView view, NativeResponse nrAd) {
        this.nrAd = nrAd;
    }

    @Override
    public void onClick(View v) {
        nrAd.handleClick(v);
    }
}
