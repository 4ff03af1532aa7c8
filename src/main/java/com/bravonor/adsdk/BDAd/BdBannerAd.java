/*
 * Wraps one bd AdView for a banner slot. The constructor sets the app id, creates the view for the
 * code id and registers this object as its listener. SDK callbacks are forwarded to the host's
 * BannerAdListener and logged to the AdStateListener under "bd" and "banner". destroy releases the
 * view.
 */
package com.bravonor.adsdk.BDAd;

import android.app.Activity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;

/** A bd (Baidu) banner; a failure tells the host only when no spare source follows. */
public class BdBannerAd implements AdViewListener {
    public String codeId;
    public String spareType;
    public BannerAdListener listener;
    public AdStateListener stateListener;
    public int index;
    public AdView adView;

    public BdBannerAd(Activity activity, String codeId, String appId, String spareType, BannerAdListener listener, AdStateListener stateListener, int index) {
        this.codeId = codeId;
        this.spareType = spareType;
        this.listener = listener;
        this.stateListener = stateListener;
        this.index = index;
        AdView.setAppSid(activity, appId);
        adView = new AdView(activity, codeId);
        adView.setListener(this);
    }

    @Override
    public void onAdReady(AdView view) {
        // The ready view is handed to the host to place. The show itself is reported later, in
        // onAdShow.
        listener.AdView(view);
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
        stateListener.show("bd", codeId, "banner");
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
        stateListener.click("bd", codeId, "banner");
    }

    @Override
    public void onAdFailed(String reason) {
        // An empty spareType means no other source follows this one, so only then does the host
        // hear of the failure. The state listener is told in every case, with spareType and index.
        if ("".equals(spareType)) {
            listener.onFailed(reason);
        }
        stateListener.error("bd", reason, spareType, codeId, "", index);
    }

    @Override
    public void onAdClose() {
    }

    public void destroy() {
        adView.destroy();
    }
}
