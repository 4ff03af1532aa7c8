package lib.novel.app.view.listener;

import com.pelsavo.novel.customview.book.ReadAdBannerItemView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import lib.novel.app.util.ad.stat.AdStatManager;

/**
 * Youlianghui events of a reader banner row: exposure and click go to the statistics, and a change
 * of the app's download state relabels the row's button.
 */
public class AdEventListener implements NativeADEventListener {
    public ReadAdBannerItemView view;
    public NativeUnifiedADData adData;
    public AdStatManager statManager;
    public String pla;
    public String adid;

    public AdEventListener(ReadAdBannerItemView view, NativeUnifiedADData adData, AdStatManager statManager, String pla, String adid) {
        this.view = view;
        this.adData = adData;
        this.statManager = statManager;
        this.pla = pla;
        this.adid = adid;
    }

    @Override
    public void onADExposed() {
        if (statManager != null) statManager.reportShow(pla, 0, adid, adData.getTitle());
    }

    @Override
    public void onADClicked() {
        if (statManager != null) statManager.reportClick(pla, 0, adid, adData.getTitle());
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
        ReadAdBannerItemView.updateAdAction(view.adbtntxt, adData);
    }
}
