package lib.novel.app.view.listener;

import com.baidu.mobad.feeds.NativeResponse;
import com.pelsavo.novel.customview.book.ReadAdBannerItemView;

/**
 * A tap on the Baidu row's whole row: handed to the ad like a tap on its button.
 */
public class AdLayoutClickListener extends AdButtonClickListener {
    public AdLayoutClickListener(ReadAdBannerItemView view, NativeResponse nrAd) {
        super(view, nrAd);
    }
}
