// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: it initialises and answers every
// ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdManager {
    String appId;

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    /** No ad can be bid for, so there is no token. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return null;
    }

    /** The SDK carries no extra modules here. */
    public <T> T getExtra(Class<T> clazz, Bundle params) {
        return null;
    }

    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "没有广告";

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static class NoAdNative implements TTAdNative {
        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            post(new Runnable() {
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
            post(new Runnable() {
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            post(new Runnable() {
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
            loadNativeExpressAd(adSlot, listener);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
            post(new Runnable() {
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }
    }
}
