/*
 * The listener holds what the row needs for a click: the ad and its statistics fields. It reports
 * a click through AdStatManager, then lets the banner view follow the ad's own action. Subclasses
 * reuse it for other parts of the row.
 */
package lib.novel.app.view.listener;

import android.view.View;

import com.pelsavo.novel.customview.book.ReadAdBannerItemView;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import lib.novel.app.util.ad.stat.AdStatManager;

/**
 * A tap on the own-ad (Simeng) row's button: reported as a click, then the ad's jump is followed.
 */
public class SmButtonClickListener implements View.OnClickListener {
    public ReadAdBannerItemView view;
    public SmAdInfoBean adInfo;
    public AdStatManager statManager;
    public String pla;
    public int adindex;
    public String adid;

    public SmButtonClickListener(ReadAdBannerItemView view, SmAdInfoBean adInfo, AdStatManager statManager, String pla, int adindex, String adid) {
        this.view = view;
        this.adInfo = adInfo;
        this.statManager = statManager;
        this.pla = pla;
        this.adindex = adindex;
        this.adid = adid;
    }

    @Override
    public void onClick(View v) {
        // The report comes before smclick, so it is sent even if following the ad leaves the
        // screen. With no statManager the jump still happens, but nothing is reported.
        if (statManager != null) statManager.reportClick(pla, adindex, adid, adInfo.getAd_title());
        view.smclick(adInfo);
    }
}
