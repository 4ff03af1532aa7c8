package lib.novel.app.view.listener;

import com.pelsavo.novel.customview.book.ReadAdBannerItemView;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import lib.novel.app.util.ad.stat.AdStatManager;

/**
 * A tap on the own-ad row's picture: the same as a tap on its button.
 */
public class SmImageClickListener extends SmButtonClickListener {
    public SmImageClickListener(ReadAdBannerItemView view, SmAdInfoBean adInfo, AdStatManager statManager, String pla, int adindex, String adid) {
        super(view, adInfo, statManager, pla, adindex, adid);
    }
}
