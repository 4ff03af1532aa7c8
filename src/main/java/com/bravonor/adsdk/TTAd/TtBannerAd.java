/*
 * Loads one tt template banner the moment it is built. It sizes the slot to the screen width in
 * dp, renders the first ad, and passes the rendered view to the host. Shows and clicks go to both
 * the host and the dispatcher. A load error, an empty answer and a render failure all take the
 * same fail path, which reports the attempt index to the dispatcher. destroy releases the loaded
 * ad.
 */
package com.bravonor.adsdk.TTAd;

import android.app.Activity;
import android.view.View;

import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * A tt template banner as wide as the screen less the configured margins. The host gets the view
 * once it has rendered; a failure tells the host only when no spare source follows.
 */
public class TtBannerAd {
    public Activity activity;
    public String codeId;
    public String spareType;
    public BannerAdListener listener;
    public AdStateListener stateListener;
    public int index;
    public TTNativeExpressAd bannerAd;

    public TtBannerAd(Activity activity, String codeId, String spareType, BannerAdListener listener, AdStateListener stateListener, int index) {
        this.activity = activity;
        this.codeId = codeId;
        this.spareType = spareType;
        this.listener = listener;
        this.stateListener = stateListener;
        this.index = index;
        loadAd();
    }

    private void loadAd() {
        float density = activity.getResources().getDisplayMetrics().density;
        // The width is in px, so it is turned into dp before the margins come off: 1080 px at
        // density 3 is 360 dp, less twice the margin.
        float widthDp = GlobalConstants.Width / density - 2 * GlobalConstants.LEFT_AND_RIGHT_SPASE_DP;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setAdCount(1)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(message, code + "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer counts as a failure with no error code.
                if (ads == null || ads.isEmpty()) {
                    fail("ad is null!", "");
                    return;
                }
                // Only one ad is asked for, so only the first is kept.
                bannerAd = ads.get(0);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClick();
                        stateListener.click("tt", codeId, "banner");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onAdShow();
                        stateListener.show("tt", codeId, "banner");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        fail(msg, code + "");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        listener.AdView(view);
                    }
                });
                // Rendering starts after the listener is set, so the render result reaches it. A
                // render failure after a good load still goes to fail.
                bannerAd.render();
            }
        });
    }

    /**
     * The dispatcher hears every failure, with the attempt index. The host hears only when
     * spareType is empty.
     */
    private void fail(String msg, String code) {
        if ("".equals(spareType)) {
            listener.onFailed(msg);
        }
        stateListener.error("tt", msg, spareType, codeId, code, index);
    }

    public void destroy() {
        // The null check and the reset make a second call, or a call before any ad has loaded, do
        // nothing.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
