/*
 * Drives a rewarded-video request for one placement: load checks a stored ad-free window, then
 * posts an encrypted switch request whose decrypted answer picks the ad source, and startSourceAd
 * builds an SwRewardVideo when that source is "sw". The stateListener field is handed to that ad;
 * it turns show and click events into event reports, and turns errors into exception reports plus
 * a retry on the spare type. uuid, switchData and retryCount are shared across these callbacks, so
 * load must run first. onReqSuccess and onReqFailed act only on request index 1, the switch
 * request.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;

import com.google.gson.Gson;
import com.bravonor.adsdk.Interface.RewardStateListener;
import com.bravonor.adsdk.Interface.RewardVideoADListener;
import com.bravonor.adsdk.SWAd.SwRewardVideo;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.Utils.TimeUtil2;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.SwitchData;
import com.bravonor.adsdk.center.AdCenter;
import com.bravonor.adsdk.request.ApiRequester;

import java.util.UUID;

public class KjRewardVideoADSw implements ReqCallBack {
    public String uuid;
    public RewardVideoADListener listener;
    public Activity activity;
    public String placementId;
    public SwitchData switchData;
    /**
     * Reset to 1 by each load that passes the ad-free check and raised by every error while
     * switchData is set; it is passed on as the order of the started ad and of the switch-level
     * error.
     */
    public int retryCount = 1;
    public String source;
//回调
    public RewardStateListener stateListener = new RewardStateListener() {
        @Override
        public void readyShow(boolean isReady, Object ad, String source) {
        }

        @Override
        public void show(String source, String codeZoneID, String adKind) {
            sendReport("show", source, placementId, 0, "0", codeZoneID, adKind);
        }

        @Override
        public void error(String source, String msg, String spareType, String appId, String errCode, int order) {
            // Every error is posted as an exception report under the current uuid, with this
            // object as the request callback.
            ApiRequester.postParamsType6(activity, CryptoUtils.encryptRequest(ParamBuilder.buildExceptionParams(activity, "exception", placementId, source, msg, appId, errCode, uuid, order)), KjRewardVideoADSw.this);
            if (switchData != null) {
                retryCount++;
                // fall back to the spare source
                startSourceAd(spareType, source, "", switchData.getSpareAppID(), switchData.getSpareCodeZoneId(), order + 1);
            }
        }

        @Override
        public void click(String source, String codeZoneID, String adKind) {
            sendReport("click", source, placementId, 0, "0", codeZoneID, adKind);
        }
    };

    public KjRewardVideoADSw(Activity activity, String placementId, RewardVideoADListener listener) {
        this.activity = activity;
        this.placementId = placementId;
        this.listener = listener;
    }

//switch 请求
    public void load() {
        // A stored noAdTime of 0 is treated as 30, so with nothing stored the window is 30, and
        // the failure message below reports it in minutes.
        long lastCloseVideoADTime = SpUtil.getLong(activity, "lastVideoShowTime");
        long nowTime = System.currentTimeMillis();
        int noAdTime;
        if (SpUtil.getInt(activity, "noAdTime") == 0) {
            noAdTime = 30;
        } else {
            noAdTime = SpUtil.getInt(activity, "noAdTime");
        }
        boolean isTimeChange = TimeUtil2.isNoAdTimeOver(lastCloseVideoADTime, nowTime, noAdTime);
        if (isTimeChange) {
            retryCount = 1;
            ApiRequester.postParamsType1(activity, CryptoUtils.encryptRequest(ParamBuilder.buildSwitchParams(activity, "switch", placementId, "rewardVideo")), this);
        } else {
            // Inside the window no request is made and the listener fails at once.
            listener.videoAdFailed("您已获得" + noAdTime + "分钟免广告权益");
        }
    }
//请求后回调
    @Override
    public void onReqFailed(int index, String msg) {
        if (index == 1) {
            // A failed switch request gets a fresh 32-character uuid with hyphens stripped, so the
            // exception report still carries an id; when switchData is still null, as on a first
            // load, error() starts no fallback.
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            stateListener.error("switch", msg, "", "", "", retryCount);
            listener.videoAdFailed(msg);
        }
    }

    @Override
    public void onReqSuccess(int index, Object object) {
        if (index == 1) {
            // A decoded body that parses to null fails the listener.
            switchData = new Gson().fromJson(CryptoUtils.decryptResponse(object.toString()), SwitchData.class);
            if (switchData != null) {
                // An empty or missing uuid from the server is replaced by a local one.
                if (switchData.getUuid() == null || "".equals(switchData.getUuid())) {
                    uuid = UUID.randomUUID().toString().replaceAll("-", "");
                } else {
                    uuid = switchData.getUuid();
                }
                // Only code "200" starts an ad; any other code reports through the error path,
                // which tries the spare type; the listener hears the failure only when no spare
                // (sw, the one source started here) follows.
                if ("200".equals(switchData.getCode())) {
                    source = switchData.getSource();
                    // The primary source starts with an empty lastSource, so an "sw" source always
                    // initializes the SW SDK with the primary app id before the ad is built.
                    startSourceAd(source, "", switchData.getSpareType(), switchData.getAppID(), switchData.getCodeZoneId(), retryCount);
                } else {
                    String source = "";
                    String msg;
                    String errcode;
                    if (switchData.getMsg() != null) {
                        msg = switchData.getMsg();
                    } else {
                        msg = "未知错误";
                    }
                    if (switchData.getCode() != null) {
                        errcode = switchData.getCode();
                    } else {
                        errcode = "0";
                    }
                    if (switchData.getSpareType() != null) {
                        source = switchData.getSpareType();
                    }
                    if (!"sw".equals(source)) {
                        listener.videoAdFailed(msg);
                    }
                    stateListener.error("switch", msg, source, "", errcode, retryCount);
                }
            } else {
                // A null parse result leaves switchData null, so later errors from this load do
                // not retry.
                listener.videoAdFailed("未知错误");
            }
        }
    }
//上报
        private void sendReport(String eventType, String source, String placementId, int order, String msg,
        String codeZoneID, String adKind){
            // Builds the event params with the shared uuid, so show and click reports carry the
            // same id as the switch response or the locally made one.
            ApiRequester.postParamsType4(activity, CryptoUtils.encryptRequest(ParamBuilder.buildEventParams(activity, eventType, placementId, order, uuid, source, "", codeZoneID, adKind, "")), this);
        }
//判断SDK
        private void startSourceAd(String source, String lastSource, String spareType, String appid,
        String codeZoneID,int order){
            // Records the started source; only "sw" builds an ad, and any other value starts none.
            this.source = source;
            if ("sw".equals(source)) {
                if (!lastSource.equals("sw")) {
                    AdCenter.getInstance(activity).initSWSDK(activity, appid);
                }
                new SwRewardVideo(activity, listener, codeZoneID, spareType, stateListener, order);
            }

        }
    }
