package lib.novel.app.view.listener;

import com.baidu.mobad.feeds.NativeResponse;
import com.pelsavo.novel.customview.book.ReadAdBannerItemView;

/**
 * A tap on the Baidu row's icon: handed to the ad like a tap on its button.
 */
public class AdImageClickListener extends AdButtonClickListener {
    public AdImageClickListener(ReadAdBannerItemView view, NativeResponse nrAd) {
        super(view, nrAd);
    }
}
