/*
 * Loads configurable feed ads from KsAdSDK when the object is built. Each ad becomes a
 * NativeModelData holding its rendered view and a fresh uuid, and the collected list goes to
 * NativeModelListener.reqSuccess. bindFeedAd sets a muted, non-autoplaying video config and an
 * interaction listener. That listener sends show, click and dislike to the native listener, and
 * sends show and click, tagged "ks" and "xxl", to the ModelListener. An empty requestId makes
 * errors reach the native listener too; otherwise only ModelListener.error hears them, with the
 * stored index.
 */
package com.bravonor.adsdk.ad;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KsFeedAdLoader {

    public Context context;
    public String slotId;
    public NativeModelListener nativeListener;
    public ModelListener listener;
    public int adNum;
    public String requestId;
    public int index;

    /**
     * Filled only in onFeedAdLoad and never cleared; reqSuccess receives this same list object.
     */
    public ArrayList models = new ArrayList();

    public KsFeedAdLoader(Context context, String slotId, NativeModelListener nativeListener, ModelListener listener, int adNum, String requestId, int index) {
        this.context = context;
        this.slotId = slotId;
        this.nativeListener = nativeListener;
        this.listener = listener;
        this.adNum = adNum;
        this.requestId = requestId;
        this.index = index;
        loadFeedAds();
    }

    private void loadFeedAds() {

        KsScene scene = new KsScene.Builder(Long.parseLong(slotId))
                .adNum(adNum)
                .build();

        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                if ("".equals(requestId)) {
                    nativeListener.reqError(msg);
                }
                listener.error("ks", msg, requestId, slotId, code + "", index);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                if (list == null || list.isEmpty()) {
                    if ("".equals(requestId)) {
                        nativeListener.reqError("ad is null!");
                    }
                    // An empty or null list is reported with an empty error code, since the SDK
                    // supplied none.
                    listener.error("ks", "ad is null!", requestId, slotId, "", index);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        NativeModelData nativeModelData = new NativeModelData();
                        // This view is stored in the model, while the view handed to
                        // nativeListener callbacks comes from the separate getFeedView call in
                        // bindFeedAd.
                        View view = list.get(i).getFeedView(context);
                        KsFeedAd ksFeedAd = list.get(i);
                        nativeModelData.setView(view);
                        nativeModelData.setNativeUuid(UUID.randomUUID().toString().replaceAll("-",""));
                        bindFeedAd(ksFeedAd, nativeModelData);
                        models.add(nativeModelData);
                    }
                    nativeListener.reqSuccess(models);
                }
            }
        });
    }

    private void bindFeedAd(KsFeedAd ksFeedAd,NativeModelData data){
        // Sound off and dataFlowAutoStart false keep the video silent and not auto-starting on
        // mobile data.
        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .dataFlowAutoStart(false)
                .build());
        View view = ksFeedAd.getFeedView(context);
        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                nativeListener.onAdClick(view);
                // The per-ad uuid lets click and show reports be matched to a single ad in the
                // batch.
                listener.click("ks",0,"","",slotId,"xxl",data.getNativeUuid());
            }

            @Override
            public void onAdShow() {
                nativeListener.onAdShow(view);
                listener.show("ks",0,"","",slotId,"xxl",data.getNativeUuid());
            }

            @Override
            public void onDislikeClicked() {
                nativeListener.onAdClose(view);
            }
        });
    }

}
