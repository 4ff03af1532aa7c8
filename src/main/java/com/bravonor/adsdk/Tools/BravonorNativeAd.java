/*
 * Loads native feed ads for one ad zone in two stages. requestAd posts an encrypted switch
 * request, and its reply (callback type 1) is decrypted into SwitchData, which sets the session
 * uuid and picks an ad source. For source "kj" a second request (type 0) fetches the ad list, and
 * each entry is wrapped as a NativeElementData2 and handed to the listener's reqSuccess. Other
 * sources are passed to their own loader classes, which get the same listeners. Show, click and
 * error callbacks from every source come back through nativeListener and are posted as event or
 * exception reports tagged with uuid; this object is the ReqCallBack for all of these requests,
 * and the type code tells them apart.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.KJAdApi.KjApiNativeAd;
import com.bravonor.adsdk.PTAd.PengTaiNativeAd;
import com.bravonor.adsdk.TXAd.TxNativeAd;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.request.ApiRequester;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.NativeData;
import com.bravonor.adsdk.bean.NativeElementData;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.bravonor.adsdk.bean.SwitchData;
import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.UUID;

public class BravonorNativeAd implements ReqCallBack{


    /**
     * Holds the NativeElementData2 items from the latest "kj" fetch; requestKjAd swaps in a new
     * list rather than clearing this one.
     */
    public ArrayList adList = new ArrayList();
    /**
     * Session id sent with every event and exception report: it comes from the switch reply, or is
     * a random UUID with its hyphens removed (32 hex characters).
     */
    public String uuid;
    public Integer adNum = 0;
    public NativeAdListener2 adListener;
    public SwitchData switchData;
    public String adZoneId;
    public Activity activity;
    /**
     * Zone id and ad count are read from the slot once here, so later changes to the slot are not
     * seen.
     */
    public BravonorNativeAd(Activity activity, DrawSlot mDrawSlot, NativeAdListener2 nativeAdListener2) {
        this.activity = activity;
        this.adZoneId = mDrawSlot.getAdZoneId();
        this.adListener = nativeAdListener2;
        this.adNum = mDrawSlot.getAdNum();
    }
    public void requestAd(){
        // Start time for the switch-latency log in onReqSuccess.
        requestTime=System.currentTimeMillis();
        // The reply or failure returns to this object with type 1; "xxl" is the ad type sent with
        // the switch request.
        ApiRequester.postParamsType1(activity, CryptoUtils.encryptRequest(ParamBuilder.buildSwitchParams(activity, "switch", adZoneId, "xxl")), this);
    }
    public long requestTime=0;
    /**
     * Shared with every source loader and set on each "kj" element, so all sources report through
     * the same three paths; click always reports advertiser 0 and request id "0", while show
     * passes the real values.
     */
    public NativeListener nativeListener =new NativeListener() {
        @Override
        public void click(String ad_source, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
            reportEvent("click", ad_source, adZoneId, 0, "0", "", app_id_detail, code_id_detail, ad_type);
        }

        @Override
        public void show(String ad_source, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
            reportEvent("show", ad_source, adZoneId, advertiser_id, request_id, "", app_id_detail, code_id_detail, ad_type);
        }

        @Override
        public void error(String source, String error_msg, String spare_type, String code) {
            // Exception reports return with type 6, which neither onReqSuccess nor onReqFailed
            // handles, so their outcome is dropped.
            ApiRequester.postParamsType6(activity, CryptoUtils.encryptRequest(ParamBuilder.buildExceptionParams(activity, "exception", adZoneId, source, error_msg, spare_type, code, uuid, 0)), BravonorNativeAd.this);
        }
    };

    /**
     * 上报数据
     * @param event  点击或展示
     * @param ad_source ad来源
     * @param ad_id 广告位id
     * @param advertiser_id 广告主id
     * @param request_id 请求id
     * @param sub_source 广告子来源
     */
    private void reportEvent(String event,String ad_source,String ad_id, int advertiser_id,String request_id,String sub_source,String app_id_detail,String code_id_detail,String ad_type){
        sendEvent(event,ad_source,ad_id,advertiser_id,request_id,sub_source,app_id_detail,code_id_detail,ad_type);
    }
    @Override
    public void onReqFailed(int type,String msg) {
        // The listener is told of a switch or fetch failure first; report failures are not passed on.
        if (type == 1 || type == 0) adListener.reqError(msg);
        switch (type){
            case 1:
                Log.i("return", "switch_f:" + msg);
                // A failed switch gives no uuid, so one is made here before the exception report
                // reads it.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                nativeListener.error("switch", msg, "", "");
                break;
            case 0:
                Log.i("return", "get_f:" + msg);
                nativeListener.error("getAD", msg, "", "");
                break;
        }
    }

    @Override
    public void onReqSuccess(int type,Object json) {
        String msg="未知错误";
        String code ="0";
        switch (type){
            case 1:
                // Milliseconds since requestAd, e.g. 1000 started and 1250 now logs 250.
                Log.i("interface_time",  "Native_AD_switch："+(System.currentTimeMillis()-requestTime));
                String res= CryptoUtils.decryptResponse(json.toString());
                Gson gson = new Gson();
                switchData = gson.fromJson(res, SwitchData.class);
                if (switchData!=null){
                    // An empty or missing uuid is replaced by a local one.
                    if (switchData.getUuid() == null || "".equals(switchData.getUuid())) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }
                    // Only code "200" goes on to load. A null switchData fails the listener below.
                    if ("200".equals(switchData.getCode())) {
                        // The source branch uses only source, app id and code id; preSource and
                        // spare type are not read there.
                        loadAdBySource(switchData.getSource(), "", switchData.getSpareType(), switchData.getAppID(), switchData.getCodeZoneId());
                    }else {
                        msg=switchData.getMsg()!=null?switchData.getMsg():msg;
                        code=switchData.getCode()!=null?switchData.getCode():code;
                        adListener.reqError(msg);
                        nativeListener.error("switch", msg, "", code);
                    }
                } else {
                    adListener.reqError(msg);
                }
                break;
            case 0:
                // Reply to the "kj" fetch started by requestKjAd.
                NativeData nativeData = new Gson().fromJson(CryptoUtils.decryptResponse(json.toString()), NativeData.class);
                if(nativeData == null) {
                    adListener.reqError(msg);
                    return;
                }
                if ("200".equals(nativeData.getCode())){
                    // Each element gets both listeners, its own uuid and the "kj" tag; the
                    // NativeElementData2 wrapper gets a second, separate random uuid.
                    for (NativeElementData data : nativeData.getBeanList()){
                        data.setNativeListener(nativeListener);
                        data.setNativeAdListener2(adListener);
                        data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
                        data.setSwitch_xxl("kj");
                        NativeElementData2 nativeElementData = new NativeElementData2(activity,data,"kj");
                        nativeElementData.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                        adList.add(nativeElementData);
                    }
                    Log.i("interface_time",  "Native_AD_KJ_get："+(System.currentTimeMillis()-requestTime));
                    // An empty bean list still reaches reqSuccess, as an empty list.
                    adListener.reqSuccess(adList);
                }else {
                    msg=nativeData.getMsg()!=null?nativeData.getMsg():msg;
                    code=nativeData.getCode()!=null?nativeData.getCode():code;
                    adListener.reqError(msg);
                    nativeListener.error("getAD", msg, "", code);
                }

                break;
        }
    }
    /**
     * A source that matches no branch starts no load and calls no listener.
     */
    private void loadAdBySource(String source, String preSource, String spare_type, String spare_app_id, String spare_code_id) {
        if ("kj".equals(source)) {
            requestKjAd();
        } else if ("tx".equals(source)) {
            // The ad SDK is initialised with the reply's app id before the loader is built.
            GDTADManager.getInstance().initWith(activity, spare_app_id);
            new TxNativeAd(activity, adListener, nativeListener, spare_app_id, spare_code_id,adNum);
        }else if ("pt".equals(source)) {
            new PengTaiNativeAd (activity, adListener, nativeListener,adZoneId,spare_app_id, spare_code_id,adNum);
        }else if (ParamBuilder.isApiSource(source)) {
            new KjApiNativeAd(activity, adListener, nativeListener,adZoneId,spare_code_id,source,adNum);
        }
    }
    private void requestKjAd() {
        requestTime=System.currentTimeMillis();
        // Replaced before the fetch so the list given to reqSuccess on an earlier load stays
        // intact.
        adList = new ArrayList();
        // The reply comes back with type 0.
        ApiRequester.postParamsType0(activity, CryptoUtils.encryptRequest(ParamBuilder.buildAdParams(activity, "xxl", adZoneId)), this);
    }
    private void sendEvent(String event, String ad_source, String ad_id, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail,String ad_type) {
        // Event reports return with type 4 and, like exception reports, are ignored by both
        // callbacks; they carry the session uuid, not a per-ad id.
        ApiRequester.postParamsType4(activity, CryptoUtils.encryptRequest(ParamBuilder.buildEventParams(activity, event, ad_id, advertiser_id, uuid, ad_source, sub_source, app_id_detail, code_id_detail,ad_type)), BravonorNativeAd.this);
    }

}
