/*
 * Loads template native ads for one zone and falls back across sources. requestAd first checks an
 * ad-free window saved in preferences, then posts the switch request; its reply (type 1) sets
 * uuid, spareType and templateType and picks a source. "kj" fetches ads itself (type 0) and wraps
 * each one as a BravonorNativeModelView inside a NativeModelData, while other sources go to their
 * own loaders. Every loader reports back through modelListener: its error callback posts an
 * exception report and, once a switch reply has been parsed, retries with the spare type as the
 * next source and the spare ids from switchData. Fetch failures reach modelAdListener.reqError
 * only while spareType is empty, so a failure that has a fallback waiting is not shown to the
 * caller.
 */
package com.bravonor.adsdk.Tools;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.bravonor.adsdk.BDAd.BdNativeModelAd;
import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.TTAd.TtNativeModelAd;
import com.bravonor.adsdk.TXAd.TxNativeModelAd;
import com.bravonor.adsdk.TXAd.TxNativeModelAd2;
import com.bravonor.adsdk.Utils.TimeUtil2;
import com.bravonor.adsdk.Utils.ScreenUtil;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.ad.KsFeedAdLoader;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.request.ApiRequester;
import com.bravonor.adsdk.bean.DrawSlot;
import com.bravonor.adsdk.bean.NativeData;
import com.bravonor.adsdk.bean.NativeElementData;
import com.bravonor.adsdk.bean.NativeModelData;
import com.bravonor.adsdk.bean.SwitchData;
import com.bravonor.adsdk.center.AdCenter;
import com.bravonor.adsdk.global.GlobalConstants;
import com.bravonor.adsdk.view.BravonorNativeModelView;
import com.qq.e.comm.managers.GDTADManager;

import java.util.ArrayList;
import java.util.UUID;

public class BravonorNativeModelAd implements ReqCallBack {


    /**
     * Holds the NativeModelData entries from the latest "kj" fetch.
     */
    public ArrayList adList = new ArrayList();
    public String uuid;
    public Integer adNum = 0;
    public NativeModelListener modelAdListener;
    public SwitchData switchData;
    public String adZoneId;
    public Context context;
    public DrawSlot drawSlot;
    /**
     * Spare source named by the switch reply; the error callback empties it before retrying, so
     * after the first fallback any later fetch failure does reach reqError.
     */
    public String spareType;
    public String templateType; //模板类型，"0" 时使用 TxNativeModelAd
    public BravonorNativeModelAd(Context context, DrawSlot mDrawSlot, NativeModelListener modelAdListener) {
        this.context = context;
        this.adZoneId = mDrawSlot.getAdZoneId();
        this.modelAdListener = modelAdListener;
        this.drawSlot=mDrawSlot;
        this.adNum = mDrawSlot.getAdNum();
    }
    public long requestTime=0;
    public void requestAd(){
        // A stored noAdTime of 0 becomes 30, so with nothing saved the window is 30 and the
        // refusal message embeds 30.
        long lastShowTime = SpUtil.getLong(context, "lastVideoShowTime");
        int noAdTime = SpUtil.getInt(context, "noAdTime") == 0 ? 30 : SpUtil.getInt(context, "noAdTime");
        if (TimeUtil2.isNoAdTimeOver(lastShowTime, System.currentTimeMillis(), noAdTime)) {
            requestTime=System.currentTimeMillis();
            // Each new request restarts the attempt count that error reports carry and that
            // retries increase.
            attemptCount=1;
            ApiRequester.postParamsType1(context, CryptoUtils.encryptRequest(ParamBuilder.buildSwitchParams(context, "switch", adZoneId,"xxl")), this);
        }else {
            modelAdListener.reqError("您已获得"+noAdTime+"分钟免广告权益");
        }
    }

    /**
     * Copied from the slot's kj size on every load; a width of -1 or a height of -2 is rewritten
     * by applyAdSize or by the "tt" branch.
     */
    public int adWidth = 0;
    public int adHeight =  0;
    public int attemptCount=1;
    public ModelListener modelListener = new ModelListener() {
        @Override
        public void click(String ad_source, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
            reportEvent("click", ad_source, adZoneId, advertiser_id, request_id, sub_source, app_id_detail, code_id_detail, ad_type);
        }

        @Override
        public void show(String ad_source, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
            reportEvent("show", ad_source, adZoneId, advertiser_id, request_id, sub_source, app_id_detail, code_id_detail, ad_type);
        }

        @Override
        public void error(String source, String error_msg, String spare_type, String spare_adZoneId, String spare_codeZoneId, int attemptCount) {
            // The attempt number is put before the message, e.g. attempt 2 with "timeout" sends
            // "2:timeout".
            ApiRequester.postParamsType6(context, CryptoUtils.encryptRequest(ParamBuilder.buildExceptionParams(context, "exception", adZoneId, source, attemptCount + ":" + error_msg, spare_adZoneId, spare_codeZoneId, uuid, 0)), BravonorNativeModelAd.this);
            spareType = "";
            // switchData is null until a switch reply parses, so a failed first switch request
            // reports but does not retry.
            if (switchData != null) {
                // With the field at 1, the error raises it to 2 and the loader is also given 2.
                // The retry passes the failed source as preSource and spare_type as the new
                // source.
                BravonorNativeModelAd.this.attemptCount++;
                // 使用备用广告源重试
                dispatchAdSource(source,spare_type,"",switchData.getSpareAppID(), switchData.getSpareCodeZoneId(), Integer.valueOf(switchData.getAdNum()), switchData.getCodeScale(), attemptCount + 1);
            }
        }
    };
    /**
     * 上报数据
     */
    private void reportEvent(String event, String ad_source, String ad_id, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
        sendEvent(event, ad_source, ad_id, advertiser_id, request_id, sub_source, app_id_detail, code_id_detail, ad_type);
    }

    @Override
    public void onReqFailed(int type,String msg) {
        switch (type) {
            case 1:
                Log.i("return", "switch_f:" + msg);
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                // uuid must exist before the exception report reads it.
                modelListener.error("switch", msg, "", "","",attemptCount);
                modelAdListener.reqError(msg);
                break;
            case 0:
                Log.i("return", "get_f:" + msg);
                // A null spareType counts as no fallback.
                if (spareType == null || "".equals(spareType)) modelAdListener.reqError(msg);
                modelListener.error("getAD", msg, spareType, "","",attemptCount);
                break;
        }
    }
    @Override
    public void onReqSuccess(int type,Object json) {
        String msg="未知错误";
        String code ="0";
        // Defaults to "" so a null spare type in a non-200 reply still means no fallback.
        String switchSpareType = "";
        switch (type) {
            case 1:
                Log.i("interface_time",  "Native_Model_AD_switch："+(System.currentTimeMillis()-requestTime));
                String res = CryptoUtils.decryptResponse(json.toString());
                Gson gson = new Gson();
                switchData = gson.fromJson(res, SwitchData.class);
                if (switchData!=null){
                    if (switchData.getUuid() == null || "".equals(switchData.getUuid())) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }
                    // Stored before the code check, so both the load path and the error path see
                    // the spare source.
                    spareType=switchData.getSpareType();
                    if ("200".equals(switchData.getCode())) {
                        String source=switchData.getSource();
                        templateType=switchData.getTemplateType();
                        // templateType is stored first because the "tx" branch reads it.
                        loadAdBySource(source, "", switchData.getSpareType(), switchData.getAppID(), switchData.getCodeZoneId(), Integer.valueOf(switchData.getAdNum()), switchData.getCodeScale(), attemptCount);
                    } else {
                        msg=switchData.getMsg()!=null?switchData.getMsg():msg;
                        code=switchData.getCode()!=null?switchData.getCode():code;
                        switchSpareType=switchData.getSpareType()!=null?switchData.getSpareType():switchSpareType;

                        // With no spare type the caller gets the error; the error callback still
                        // runs and retries with "" as the source, which matches no branch.
                        if ("".equals(switchSpareType)) modelAdListener.reqError(msg);
                        modelListener.error("switch", msg, switchSpareType, "",code,attemptCount);
                    }
                } else {
                    modelAdListener.reqError(msg);
                }
                break;
            case 0:
                NativeData nativeData = new Gson().fromJson(CryptoUtils.decryptResponse(json.toString()), NativeData.class);
                // A reply that parses to null goes down the same error path as a non-200 code.
                if (nativeData == null) {
                    if (spareType == null || "".equals(spareType)) modelAdListener.reqError(msg);
                    modelListener.error("getAD", msg, spareType, "",code,attemptCount);
                    return;
                }
                if ("200".equals(nativeData.getCode())) {
                    // An empty list is reported as an error and the load ends there.
                    if (nativeData.getBeanList().isEmpty()){
                        if (spareType == null || "".equals(spareType)) modelAdListener.reqError("ad is null");
                        modelListener.error("getAD", "ad is null", spareType, adZoneId,"",attemptCount);
                        break;
                    }
                    for (NativeElementData elementData : nativeData.getBeanList()) {
                        // Each view gets the current size and modelListener, and shares one uuid
                        // with its NativeModelData entry.
                        BravonorNativeModelView nativeModelView = new BravonorNativeModelView(context, elementData, spareType, attemptCount, modelAdListener);
                        String newelUuid = UUID.randomUUID().toString().replaceAll("-", "");
                        nativeModelView.setNativeUuid(newelUuid);
                        nativeModelView.setAdSize(adWidth,adHeight);
                        nativeModelView.setLinstener(modelListener);
                        NativeModelData nmd = new NativeModelData(nativeModelView,null);
                        nmd.setNativeUuid(newelUuid);
                        nmd.setSwitchAd("kj");
                        nmd.setNativeResponse(elementData);
                        nmd.setNativeListener(modelListener);
                        nmd.setNativeModelListener(modelAdListener);
                        adList.add(nmd);
                    }
                    Log.i("interface_time",  "Native_Model_AD_KJ_get："+(System.currentTimeMillis()-requestTime));
                    modelAdListener.reqSuccess(adList);
                } else {
                    msg=nativeData.getMsg()!=null?nativeData.getMsg():msg;
                    code=nativeData.getCode()!=null?nativeData.getCode():code;
                    if (spareType == null || "".equals(spareType)) modelAdListener.reqError(msg);
                    modelListener.error("getAD", msg, spareType, "",code,attemptCount);
                }
                break;
        }
    }
    /**
     * Reorders arguments: the first is the source that failed and the second is the source to load
     * next.
     */
    private void dispatchAdSource(String preSource,String source,String spare_type, String spare_app_id, String spare_code_id, int adnum, String codeScale, int attemptCount) {
        loadAdBySource(source,preSource,spare_type,spare_app_id,spare_code_id,adnum,codeScale, attemptCount);
    }

    private void loadAdBySource(String source, String preSource, String spare_type, String spare_app_id, String spare_code_id, int adnum, String codeScale, int attemptCount) {
        // Size is re-read on each load, so sentinel values changed by a previous branch are
        // restored before a retry.
        adWidth=drawSlot.getKjadSize().getWidth();
        adHeight=drawSlot.getKjadSize().getHeight();
        if ("kj".equals(source)) {
           // Size is set before the fetch because the views built in onReqSuccess read adWidth and
           // adHeight.
           applyAdSize(codeScale,source);
            requestKjAd();
        } else if ("bd".equals(source)) {
            // App and code ids are saved in preferences under source-specific keys before the
            // loader starts.
            SpUtil.putString(context, "bravonor_baidu_appID", spare_app_id);
            SpUtil.putString(context, "bravonor_baidu_adZoneId_xxl", spare_code_id);
            new BdNativeModelAd(context, spare_code_id, spare_app_id, modelAdListener, modelListener,spare_type,attemptCount);
        } else if ("tx".equals(source)) {
            applyAdSize(codeScale,source);
            SpUtil.putString(context, "bravonor_tx_appID", spare_app_id);
            SpUtil.putString(context, "bravonor_tx_adZoneId_xxl", spare_code_id);
            // The SDK is not initialised again when retrying from "tx" to "tx"; a first load has
            // preSource "" and does initialise.
            if (!preSource.equals("tx"))
                GDTADManager.getInstance().initWith(context, spare_app_id);
            // Any templateType other than "0", including null, selects TxNativeModelAd2.
            if ("0".equals(templateType)) {
                new TxNativeModelAd(context, modelAdListener, modelListener, spare_app_id, spare_code_id, adWidth, adHeight, adNum,spare_type,attemptCount);
            }else {
                new TxNativeModelAd2(context, modelAdListener, modelListener, spare_app_id, spare_code_id, adWidth, adHeight, adNum, spare_type, attemptCount);
            }
        } else if ("tt".equals(source)) {
            // "tt" handles the sentinels itself: a height of -2 becomes 0 and a width of -1
            // becomes the screen width.
            if (adHeight==-2) adHeight=0;
            if (adWidth==-1) adWidth= (int) ScreenUtil.getScreenWidth(context);
            // The SDK is initialised on each "tt" load with a config built for the reply's app id.
            TTAdSdk.init(context, AdCenter.getInstance(context).buildConfig(context, spare_app_id));
            new TtNativeModelAd(context, spare_code_id, modelAdListener, modelListener, adWidth, adHeight, adNum,spare_type,attemptCount);
        } else if ("ks".equals(source)) {
            AdCenter.getInstance(context).initKSSDK(context, spare_app_id);
            new KsFeedAdLoader(context, spare_code_id, modelAdListener, modelListener, adNum,spare_type, attemptCount);
        }
    }
    private void requestKjAd() {
        // Replaced before the fetch so the list given to reqSuccess on an earlier load stays
        // intact.
        adList = new ArrayList();
        requestTime=System.currentTimeMillis();
        ApiRequester.postParamsType0(context, CryptoUtils.encryptRequest(ParamBuilder.buildAdParams(context, "xxl", adZoneId)), this);
    }

    private void sendEvent(String event, String ad_source, String ad_id, int advertiser_id, String request_id, String sub_source, String app_id_detail, String code_id_detail, String ad_type) {
        ApiRequester.postParamsType4(context, CryptoUtils.encryptRequest(ParamBuilder.buildEventParams(context, event, ad_id, advertiser_id, uuid, ad_source, sub_source, app_id_detail, code_id_detail, ad_type)), BravonorNativeModelAd.this);
    }

    /**
     * A width of -1 becomes the screen width for "tx" and GlobalConstants.Width for any other
     * source. A height of -2 stays -2 for "tx"; otherwise a "w:h" codeScale gives height = width /
     * (w/h), e.g. width 1080 with "16:9" gives 1080 / 1.7777778 = 607.49, which is cast to 607. A
     * codeScale without exactly one colon leaves the height at -2.
     */
    private void applyAdSize(String codeScale,String source) {
        if (adWidth == -1) {
            if ("tx".equals(source))
                adWidth = (int) ScreenUtil.getScreenWidth(context);
            else
                adWidth= GlobalConstants.Width;
        }
        if (adHeight==-2){
            String[] split = codeScale.split(":");
            if ("tx".equals(source))
                adHeight=-2;
            else if (split.length==2)
                adHeight= (int) (adWidth/ (Float.valueOf(split[0])/Float.valueOf(split[1])));
        }
    }
}
