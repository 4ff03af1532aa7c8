/*
 * Requests a batch of native express ads from the TTAdSdk at a caller-given width and height. Each
 * returned ad is wrapped in a NativeModelData tagged "tt" with a random id, and its dislike and
 * interaction callbacks are bound. Then render is called on it. The full list goes to
 * NativeModelListener.reqSuccess, while ModelListener gets error, show and click reports that
 * carry each ad's id. The request is sent from the constructor, and the context must be an
 * Activity for the dislike binding.
 */
package com.bravonor.adsdk.TTAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TtNativeModelAd {

    public TTAdNative adNative;
    /**
     * A raw list that holds NativeModelData items. It is cleared at the start of each load and
     * handed to reqSuccess as is, so the caller gets this same list object.
     */
    public ArrayList adList;
    public Context context;
    public NativeModelListener nativeListener;
    /**
     * These are passed to setExpressViewAcceptedSize unchanged; the constructor's parameters call
     * them dp values.
     */
    public int expressWidth = 0;
    public int expressHeight = 0;
    public String codeId;
    public int adCount ;
    public ModelListener modelListener;
    public String sceneId;
    public int sourceId;

    /**
     * adCount sets how many ads are requested in one call; the SDK may return fewer.
     */
    public TtNativeModelAd(Context context, String adKey, NativeModelListener listener, ModelListener modelListener, int widthDp, int heightDp, int adCount, String sceneId, int sourceId){
        adList = new ArrayList();
        this.context = context;
        this.codeId = adKey;
        this.nativeListener = listener;
        this.modelListener = modelListener;
        this.expressWidth = widthDp;
        this.expressHeight = heightDp;
        this.adCount = adCount;
        this.sceneId = sceneId;
        this.sourceId = sourceId;
        loadAds();
    }

    private void loadAds() {
        // Clearing before the request keeps ads from an earlier load out of the list passed to
        // reqSuccess.
        adList.clear();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        adNative = ttAdManager.createAdNative(context);
        Log.i("WandH", expressWidth + "...." + expressHeight);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setAdCount(adCount)
                .build();
        //调用广告请求接口
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors go to the caller only when sceneId is empty, but they always go to
                // modelListener.
                if ("".equals(sceneId)) {
                    nativeListener.reqError(message);
                }
                modelListener.error("tt", message, sceneId, codeId, code + "", sourceId);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result counts as an error. It uses the message "ad is null!" and
                // an empty code string, because the SDK gave no code.
                if (ads == null || ads.isEmpty()) {
                    if ("".equals(sceneId)) {
                        nativeListener.reqError("ad is null!");
                    }
                    modelListener.error("tt", "ad is null!", sceneId, codeId, "", sourceId);
                    return;
                }
                //设置广告互动监听回调
                for (int i = 0; i < ads.size(); i++) {
                    TTNativeExpressAd ad = ads.get(i);
                    // The express view is taken before render is called, so the caller gets the
                    // view object that render later fills in.
                    NativeModelData nativeModelData = new NativeModelData(ad.getExpressAdView(),ad);
                    nativeModelData.setSwitchAd("tt");
                    // A random UUID with its hyphens removed gives a 32-character id. It links
                    // this ad's later show and click reports to its entry in the list.
                    nativeModelData.setNativeUuid(UUID.randomUUID().toString().replaceAll("-",""));
                    adList.add(nativeModelData);
                    // ads.get(i) returns the same object as ad, so dislike and render are bound to
                    // the ad just wrapped.
                    bindDislike(ads.get(i));
                    renderAd(ads.get(i), nativeModelData);
                }
                // reqSuccess runs right after render is called for each ad, before any render
                // result arrives. A render failure can therefore reach reqError after this
                // success.
                nativeListener.reqSuccess(adList);
            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad 模板广告
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // The cast needs the context given to the constructor to be an Activity; any other Context
        // throws ClassCastException when ads arrive.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

                // Choosing any dislike option is reported as a close of that ad's view, so the
                // caller can remove it. Cancel and show are ignored.
                nativeListener.onAdClose(ad.getExpressAdView());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }


    /**
     * 渲染广告
     *
     * @param ad 模板广告
     */
    private void renderAd(TTNativeExpressAd ad, NativeModelData nativeModelData) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                nativeListener.onAdClick(view);
                // Click reports use fixed values: 0, two empty strings and the "xxl" type tag,
                // plus the ad's own id so they can be told apart.
                modelListener.click("tt",0,"","",codeId,"xxl",nativeModelData.getNativeUuid());
            }

            @Override
            public void onAdShow(View view, int type) {
                nativeListener.onAdShow(view);
                modelListener.show("tt",0,"","",codeId,"xxl",nativeModelData.getNativeUuid());
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                nativeListener.reqError("渲染失败:" + msg);
                // Render failures always reach reqError, whatever sceneId is, and are reported
                // with an empty scene id instead of sceneId.
                modelListener.error("tt","渲染失败:" + msg,"",codeId,code +"",sourceId);
            }

            // Nothing happens on a successful render; the caller was already given the view by
            // reqSuccess.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });

        //调用render方法后sdk才会开始渲染广告
        ad.render(); //调用render开始渲染广告
    }


}
