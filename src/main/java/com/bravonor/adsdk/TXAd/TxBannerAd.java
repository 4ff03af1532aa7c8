/*
 * Creates and loads a tx banner view in the constructor. When an ad arrives, that same view goes
 * to the host to place. Exposure and click go to both the host and the dispatcher, and a failure
 * reaches the dispatcher with the attempt index.
 */
package com.bravonor.adsdk.TXAd;

import android.app.Activity;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/** A tx (GDT) banner; a failure tells the host only when no spare source follows. */
public class TxBannerAd implements UnifiedBannerADListener {
    public Activity activity;
    public String codeId;
    public String spareType;
    public BannerAdListener listener;
    public AdStateListener stateListener;
    public int index;
    public UnifiedBannerView bannerView;

    public TxBannerAd(Activity activity, String appId, String codeId, String spareType, BannerAdListener listener, AdStateListener stateListener, int index) {
        this.activity = activity;
        this.codeId = codeId;
        this.spareType = spareType;
        this.listener = listener;
        this.stateListener = stateListener;
        this.index = index;
        bannerView = new UnifiedBannerView(activity, codeId, this);
        bannerView.loadAD();
    }

    @Override
    public void onNoAD(AdError error) {
        if ("".equals(spareType)) {
            listener.onFailed(error.getErrorMsg());
        }
        stateListener.error("tx", error.getErrorMsg(), spareType, codeId, error.getErrorCode() + "", index);
    }

    @Override
    public void onADReceive() {
        // The view handed over is the one built in the constructor, not a new one.
        listener.AdView(bannerView);
    }

    @Override
    public void onADExposure() {
        listener.onAdShow();
        stateListener.show("tx", codeId, "banner");
    }

    @Override
    public void onADClicked() {
        listener.onAdClick();
        stateListener.click("tx", codeId, "banner");
    }

    @Override
    public void onADClosed() {
    }

    public void destroy() {
        // bannerView is set in the constructor, so it is never null here.
        bannerView.destroy();
    }
}
