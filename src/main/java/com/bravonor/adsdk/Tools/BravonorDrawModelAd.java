/*
 * Loads a draw-style native ad for a DrawSlot. loadDrawModelAd checks the no-ad window and posts a
 * switch request, and the decrypted SwitchData names a source, tt or ks. That source's SDK is
 * initialised before a loader receives the host listener and nativeListener. nativeListener turns
 * shows and clicks into event posts and errors into exception posts, all tagged with the uuid from
 * the switch answer or a local one. No spare source is tried here; switch failures go to the
 * host's onError.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.bravonor.adsdk.Interface.DrawModelListener;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.ad.KsDrawAdLoader;
import com.bravonor.adsdk.TTAd.TtDrawModelAd;
import com.bravonor.adsdk.Utils.TimeUtil2;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.request.ApiRequester;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.SwitchData;
import com.bravonor.adsdk.center.AdCenter;

import java.util.UUID;

public class BravonorDrawModelAd implements ReqCallBack {

    public Activity activity;
    public DrawSlot drawSlot;
    public DrawModelListener listener;
    /**
     * Set by each switch outcome before any loader exists, so posts through nativeListener carry
     * it.
     */
    public String uuid;

    public BravonorDrawModelAd(Activity activity, DrawSlot drawSlot, DrawModelListener listener) {
        this.activity = activity;
        this.drawSlot = drawSlot;
        this.listener = listener;
    }

    public void loadDrawModelAd() {
        // A stored 0 becomes 30 minutes, and when isNoAdTimeOver returns false the host gets
        // onError naming that count without any request.
        int showTime = SpUtil.getInt(activity, "noAdTime");
        if (showTime == 0) {
            showTime = 30;
        } else {
            showTime = SpUtil.getInt(activity, "noAdTime");
        }
        long lastTime = SpUtil.getLong(activity, "lastVideoShowTime");
        if (TimeUtil2.isNoAdTimeOver(lastTime, System.currentTimeMillis(), showTime)) {
            // Requests the switch for the slot's zone with the type "NativeDraw".
            ApiRequester.postParamsType1(activity, CryptoUtils.encryptRequest(ParamBuilder.buildSwitchParams(activity, "switch", drawSlot.getAdZoneId(), "NativeDraw")), this);
        } else {
            listener.onError("您已获得" + showTime + "分钟免广告权益");
        }
    }

    @Override
    public void onReqFailed(int requestType, String content) {
        // Only switch failures are handled; failures of other request types are ignored.
        switch (requestType) {
            case 1://api-切量
                Log.i("return", "switch_f:" + content);
                // A local uuid is made so the exception report that follows carries one.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                nativeListener.error("switch", content, "", "");
                listener.onError(content);
                break;
        }
    }

    @Override
    public void onReqSuccess(int requestType, Object content) {
        switch (requestType) {
            case 1://api-切量
                SwitchData switchData = new Gson().fromJson(CryptoUtils.decryptResponse(content.toString()), SwitchData.class);
                if (switchData != null) {
                    // An empty or missing uuid is replaced by a local one.
                    if (switchData.getUuid() == null || "".equals(switchData.getUuid())) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }
                    if ("200".equals(switchData.getCode())) {
                        // Any source other than tt or ks loads nothing and the host is not told.
                        loadSourceAd(switchData.getSource(), switchData.getAppID(), switchData.getCodeZoneId());
                    } else {
                        String msg = "未知错误";
                        String code = "0";
                        if (switchData.getMsg() != null) {
                            msg = switchData.getMsg();
                        }
                        if (switchData.getCode() != null) {
                            code = switchData.getCode();
                        }
                        // The host hears first, then the exception report goes out with the server
                        // code or "0".
                        listener.onError(msg);
                        nativeListener.error("switch", msg, "", code);
                    }
                } else {
                    // With nothing parsed, uuid keeps its earlier value and no exception report is
                    // sent.
                    listener.onError("未知错误");
                }
                break;
        }
    }

    // 各平台广告的展示、点击与异常上报
    public NativeListener nativeListener = new NativeListener() {
        @Override
        public void show(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType) {
            reportEventRequest("show",adSource,drawSlot.getAdZoneId(),advertiserId,requestId,subSource,appIdDetail,codeIdDetail,adType);
        }

        @Override
        public void click(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType) {
            reportEventRequest("click",adSource,drawSlot.getAdZoneId(),advertiserId,requestId,subSource,appIdDetail,codeIdDetail,adType);
        }

        @Override
        public void error(String source, String errorMsg, String detail, String code) {
            // Exception posts from this class always use attempt index 0.
            ApiRequester.postParamsType6(activity, CryptoUtils.encryptRequest(ParamBuilder.buildExceptionParams(activity, "exception", drawSlot.getAdZoneId(), source, errorMsg, detail, code, uuid, 0)), BravonorDrawModelAd.this);

        }
    };

    private void reportEventRequest(String event, String adSource, String adZoneId,int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType) {
        // Every post carries the uuid field set by the switch outcome.
        ApiRequester.postParamsType4(activity, CryptoUtils.encryptRequest(ParamBuilder.buildEventParams(activity, event, adZoneId, advertiserId, uuid, adSource, subSource, appIdDetail, codeIdDetail, adType)), BravonorDrawModelAd.this);
    }

    /**
     * The tt SDK is initialised on every call after its app id and zone are stored through SpUtil.
     * The loaders are not kept, so results reach the host only through listener and
     * nativeListener.
     */
    private void loadSourceAd(String source, String sourceAppId, String sourceAccountId) {
        if ("tt".equals(source)) {
            SpUtil.putString(activity, "bravonor_tt_appID", sourceAppId);
            SpUtil.putString(activity, "bravonor_tt_adZoneId_draw", sourceAccountId);
            TTAdSdk.init(activity, AdCenter.getInstance(activity).buildConfig(activity,sourceAppId));
            new TtDrawModelAd(activity, sourceAccountId, drawSlot, listener, nativeListener);
        } else if ("ks".equals(source)) {
            AdCenter.getInstance(activity).initKSSDK(activity, sourceAppId);
            new KsDrawAdLoader(activity, sourceAccountId, drawSlot, listener, nativeListener);
        }
    }
}
