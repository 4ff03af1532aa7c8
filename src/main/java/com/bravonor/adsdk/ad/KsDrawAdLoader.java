/*
 * Requests draw ads from the KsAdSDK load manager as soon as the object is built, using the slot
 * id as a numeric scene id and the ad count from the DrawSlot. Each returned ad is wrapped in a
 * DrawModelAdData with its own uuid and the native listener, and the whole list goes to
 * DrawModelListener in one call; an empty result or an SDK error goes to onError instead.
 */
package com.bravonor.adsdk.ad;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bravonor.adsdk.Interface.DrawModelAd;
import com.bravonor.adsdk.Interface.DrawModelListener;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.TTAd.DrawModelAdData;
import com.bravonor.adsdk.bean.DrawSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KsDrawAdLoader {

    public Context context;
    public String slotId;
    public DrawModelListener listener;
    public NativeListener nativeListener;
    public DrawSlot slot;

    public KsDrawAdLoader(Context context, String slotId, DrawSlot slot, DrawModelListener listener, NativeListener nativeListener) {
        this.context = context;
        this.slotId = slotId;
        this.slot = slot;
        this.listener = listener;
        this.nativeListener = nativeListener;
        loadAd();
    }

    private void loadAd() {
        // Long.parseLong throws NumberFormatException on a non-numeric slotId, and since loadAd
        // runs from the constructor, that exception leaves the constructor.
        KsScene scene = new KsScene
                .Builder(Long.parseLong(slotId))
                .adNum(slot.getAdNum())
                .build();
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                if (list == null || list.isEmpty()) {
                    listener.onError("未匹配到合适的广告，请稍后再试");
                } else {
                    List<DrawModelAd> ads = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        DrawModelAdData drawModelAd = new DrawModelAdData(context, null, list.get(i), slotId, 1);
                        // Each wrapper gets its own hyphen-free uuid, so events from ads in the
                        // same batch can be told apart.
                        drawModelAd.setNativeUuid(UUID.randomUUID().toString().replaceAll("-",""));
                        drawModelAd.setNativeListener(nativeListener);
                        ads.add(drawModelAd);
                    }
                    listener.onNativeDrawAdLoad(ads);
                }
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(msg);
                // Only an SDK error also reaches nativeListener, with source "ks" and the numeric
                // code as a string, e.g. code 5 becomes "5"; an empty list reports to listener
                // alone.
                nativeListener.error("ks", msg, slotId, code + "");
            }
        });
    }
}
