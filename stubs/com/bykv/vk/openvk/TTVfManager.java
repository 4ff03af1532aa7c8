// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: its
// loader answers every ad load with the core's "no ad" error (20001), on the main thread.
package com.bykv.vk.openvk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTVfManager {
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "没有广告";

    public String getSDKVersion() {
        return "stand-in";
    }

    /** No ad can be bid for, so there is no token. */
    public String getBiddingToken(VfSlot slot, boolean express, int adType) {
        return null;
    }

    public TTVfNative createVfNative(Context context) {
        return new NoAdNative();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static class NoAdNative implements TTVfNative {
        @Override
        public void loadNtExpressVn(VfSlot slot, final NtExpressVfListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
            loadNtExpressVn(slot, listener);
        }

        @Override
        public void loadRdVideoVr(VfSlot slot, final RdVideoVfListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadFullVideoVs(VfSlot slot, final FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    }
}
