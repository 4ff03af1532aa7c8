package lib.novel.app.view.listener;

import com.baidu.mobad.feeds.NativeResponse;
import com.pelsavo.novel.customview.book.ReadAdBannerItemView;

import lib.novel.app.util.ad.stat.AdStatManager;

/**
 * Baidu row of the reader banner: a click goes to the statistics (the show is reported when the
 * row is bound).
 */
public class NativeAdInteractionListener implements NativeResponse.AdInteractionListener {
    public AdStatManager statManager;
    public String pla;
    public int adindex;
    public String adid;
    public NativeResponse nrAd;

    public NativeAdInteractionListener(ReadAdBannerItemView view, AdStatManager statManager, String pla, int adindex, String adid, NativeResponse nrAd) {
        this.statManager = statManager;
        this.pla = pla;
        this.adindex = adindex;
        this.adid = adid;
        this.nrAd = nrAd;
    }

    @Override
    public void onADExposed() {
    }

    @Override
    public void onAdClick() {
        if (statManager != null) statManager.reportClick(pla, adindex, adid, nrAd.getTitle());
    }
}
