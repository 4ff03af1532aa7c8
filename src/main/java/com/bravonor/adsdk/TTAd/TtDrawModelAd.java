/*
 * Builds a tt draw-feed request from the DrawSlot's size and ad count and starts it in the
 * constructor. Each returned ad is wrapped as a DrawModelAdData with a fresh id and the shared
 * NativeListener, and the list goes to the host. A load error reaches both the host and the error
 * report, while an empty answer reaches only the host.
 */
package com.bravonor.adsdk.TTAd;

import android.content.Context;

import com.bravonor.adsdk.Interface.DrawModelAd;
import com.bravonor.adsdk.Interface.DrawModelListener;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Loads tt draw-feed ads for one slot as soon as it is built, like KsDrawAdLoader for ks. */
public class TtDrawModelAd {
    public Context context;
    public String codeId;
    public DrawSlot slot;
    public DrawModelListener listener;
    public NativeListener nativeListener;

    public TtDrawModelAd(Context context, String codeId, DrawSlot slot, DrawModelListener listener, NativeListener nativeListener) {
        this.context = context;
        this.codeId = codeId;
        this.slot = slot;
        this.listener = listener;
        this.nativeListener = nativeListener;
        // The fields are set before loading so the callbacks can use them.
        loadAd();
    }

    private void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(slot.getKjadSize().getWidth(), slot.getKjadSize().getHeight())
                .setAdCount(slot.getAdNum())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(message);
                nativeListener.error("tt", message, codeId, code + "");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    // No error report is made for an empty answer.
                    listener.onError("未匹配到合适的广告，请稍后再试");
                    return;
                }
                List<DrawModelAd> ads = new ArrayList<>();
                for (TTNativeExpressAd ad : list) {
                    // For every tt ad, ksAd is null and adType is 0.
                    DrawModelAdData data = new DrawModelAdData(context, ad, null, codeId, 0);
                    // This gives a 32-character hex id: the UUID string without its hyphens.
                    data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
                    data.setNativeListener(nativeListener);
                    ads.add(data);
                }
                listener.onNativeDrawAdLoad(ads);
            }
        });
    }
}
