/*
 * Loads one banner ad for a code zone in two server steps: a switch request picks an ad source,
 * then createSourceAd builds that source's ad object, and for the "kj" source a later fetch
 * supplies the picture data. Control runs from loadAd to requestSwitch, then the type 1 branch of
 * onReqSuccess, then createSourceAd. For "kj", showHandler polls for visibility before
 * requestBanner, and its type 0 or 7 reply reaches the BannerAd view through setAdResponse. Most
 * failure paths end in adStateListener.error, which posts an exception report and, while spareType
 * is non-empty and switchData exists, loads the spare source with the next attempt index. It then
 * clears spareType, so a second failure goes no further. switchData, spareType, uuid, adIndex and
 * adResponse are shared between the request callbacks and that listener.
 */
package com.bravonor.adsdk.Tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.bravonor.adsdk.BDAd.BdBannerAd;
import com.bravonor.adsdk.Interface.AdStateListener;
import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.TTAd.TtBannerAd;
import com.bravonor.adsdk.TXAd.TxBannerAd;
import com.bravonor.adsdk.Utils.TimeUtil2;
import com.bravonor.adsdk.Utils.download;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.Utils.SpUtil;
import com.bravonor.adsdk.activity.AppActivity;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.request.ApiRequester;
import com.bravonor.adsdk.bean.AdData;
import com.bravonor.adsdk.bean.AdJhBaseDataBean;
import com.bravonor.adsdk.bean.AdJhDataBean;
import com.bravonor.adsdk.bean.AdJhErrorBean;
import com.bravonor.adsdk.bean.AdResponse;
import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.bean.SwitchData;
import com.bravonor.adsdk.center.AdCenter;
import com.bravonor.adsdk.global.GlobalConstants;
import com.qq.e.comm.managers.GDTADManager;

import java.util.List;
import java.util.UUID;

public class Banner implements ReqCallBack {
    public Activity activity;
    public String codeZoneId;
    public BannerAdListener bannerListener;
    public AdResponse adResponse;
    public BannerAd bannerAd;
    public BdBannerAd bdBannerAd;
    public TxBannerAd txBannerAd;
    public TtBannerAd ttBannerAd;
    public SwitchData switchData;
    /**
     * Spare source from the switch answer; null or empty means no fallback is left. Failures read
     * it to choose between telling the host and trying the spare, and adStateListener.error clears
     * it after each error.
     */
    public String spareType;
    /**
     * Attempt number sent with exception reports and handed to source ads; requestSwitch resets it
     * to 1 and the error path advances it when a spare is tried.
     */
    public int adIndex = 1;
    /**
     * Id carried by every event and exception post from this Banner; it comes from the switch
     * answer or is a random UUID with its dashes removed, 36 characters becoming 32.
     */
    public String uuid;

    public Banner(Activity activity, String codeZoneId, BannerAdListener bannerListener) {
        this.activity = activity;
        this.codeZoneId = codeZoneId;
        this.bannerListener = bannerListener;
    }

    /**
     * Queued polling messages are removed first so no fetch starts after teardown, then whichever
     * source ads exist are destroyed; the kj BannerAd view is not touched here.
     */
    public void destroy() {
        showHandler.removeCallbacksAndMessages(null);
        if (txBannerAd != null) {
            txBannerAd.destroy();
        }
        if (ttBannerAd != null) {
            ttBannerAd.destroy();
        }
        if (bdBannerAd != null){
            bdBannerAd.destroy();
        }
    }

    /**
     * Only starts the switch request; every outcome reaches the host later through bannerListener
     * from the request callbacks.
     */
    public void loadAd() {
        requestSwitch();
    }

    @Override
    public void onReqFailed(int requestType, String content) {
        switch (requestType) {
            case 1://api-切量
                Log.i("return", "switch_f:" + content);
                // No server uuid exists after a failed switch, so a local one is made before the
                // exception report reads it; on a first load switchData is still null, so the
                // error path tries no spare.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                adStateListener.error("switch", content, "", "", "", adIndex);
                bannerListener.onFailed(content);
                break;
            case 0: //api-获取广告
                // A fetch failure is only reported here, and only once switch data exists. The
                // host is told directly only when no spare source is left, so the error path can
                // still try the spare source.
                if (TextUtils.isEmpty(spareType)) {
                    bannerListener.onFailed(content);
                }
                if (switchData != null) {
                    adStateListener.error("getAD", content, spareType, "", switchData.getCode(), adIndex);
                }
                break;
        }
    }

    @Override
    public void onReqSuccess(int requestType, Object content) {
        List<AdResponse> list;
        switch (requestType) {
            case 7:
                // An empty body ends here without telling the host.
                if (TextUtils.isEmpty(content.toString())) return;
                AdJhDataBean adJhDataBean = null;
                AdJhBaseDataBean adJhBaseDataBean = new Gson().fromJson(content.toString(), AdJhBaseDataBean.class);
                if (adJhBaseDataBean != null) {
                    // getFull holds the ad; when it is null the same body is parsed again as an
                    // error bean, whose message goes to the host with no exception report.
                    adJhDataBean = adJhBaseDataBean.getFull();
                    if (adJhDataBean != null) {
                        adResponse = new AdResponse();
                        adResponse.setPicUrl(adJhDataBean.getImgSrc());
                        // Interaction 2 maps to downApp "1", which makes the click handler
                        // download from clickUrl instead of opening AppActivity; any other value
                        // gives "0".
                        adResponse.setDownApp(adJhDataBean.getInteraction() == 2 ? "1" : "0");
                        adResponse.setAdIdJh(adJhDataBean.getAdid());
                        adResponse.setClickUrl(adJhDataBean.getClcUrl());
                        adResponse.setKjAdLogo(adJhDataBean.getAdLogo());
                        adResponse.setAdJump("0");
                        if (adJhDataBean.getInteraction() == 2) {
                            adResponse.setTargetPack(adJhDataBean.getPkgname());

                        }
                        // Setting the response starts the view's image load, and the show or error
                        // reports follow from that load.
                        bannerAd.setAdResponse(adResponse);
                    }else {
                        AdJhErrorBean adJhErrorBean = new Gson().fromJson(content.toString(), AdJhErrorBean.class);
                        if (adJhErrorBean != null) {
                            bannerListener.onFailed(adJhErrorBean.getErrorMsg());
                        }
                    }
                }
                break;
            case 0://api-获取广告
                AdData adData = new Gson().fromJson(CryptoUtils.decryptResponse(content.toString()), AdData.class);
                if (adData != null) {
                    if ("200".equals(adData.getCode())) {
                        list = adData.getBeanList();
                        // Only the first bean is used, so the reply is expected to hold at least
                        // one.
                        adResponse = list.get(0);
                        bannerAd.setAdResponse(adResponse);
                    } else {
                        // Missing msg or code fall back to defaults, with code "0", so the
                        // exception report always has both fields.
                        String msg = "未知错误";
                        String code = "0";
                        if (adData.getMsg() != null) {
                            msg = adData.getMsg();
                        }
                        if (adData.getCode() != null) {
                            code = adData.getCode();
                        }
                        // The host hears of the failure only when no spare is left; otherwise the
                        // error call below loads the spare.
                        if (TextUtils.isEmpty(spareType)) {
                            bannerListener.onFailed(msg);
                        }
                        adStateListener.error("getAD", msg, spareType, "", code, adIndex);
                    }
                } else {
                    if (TextUtils.isEmpty(spareType)) {
                        bannerListener.onFailed("未知错误");
                    }
                    adStateListener.error("getAD", "未知错误", spareType, "", "0", adIndex);
                }
                break;
            case 1://api-切量
                switchData = new Gson().fromJson(CryptoUtils.decryptResponse(content.toString()), SwitchData.class);
                if (switchData != null) {
                    // An empty or missing uuid is replaced by a local one.
                    if (switchData.getUuid() == null || "".equals(switchData.getUuid())) {
                        uuid = UUID.randomUUID().toString().replaceAll("-", "");
                    } else {
                        uuid = switchData.getUuid();
                    }
                    // Stored before the source is created, so a failure raised while the first
                    // source loads can already find the spare.
                    spareType = switchData.getSpareType();
                    if ("200".equals(switchData.getCode())) {
                        // An empty lastSource makes createSourceAd initialise the tt or tx SDK on
                        // this first attempt.
                        createSourceAd(switchData.getSource(), "", spareType, switchData.getAppID(), switchData.getCodeZoneId(), adIndex);
                    } else {
                        String msg = "未知错误";
                        String code = "0";
                        String spareCode = "";
                        if (switchData.getMsg() != null) {
                            msg = switchData.getMsg();
                        }
                        if (switchData.getCode() != null) {
                            code = switchData.getCode();
                        }
                        if (switchData.getSpareType() != null) {
                            spareCode = switchData.getSpareType();
                        }
                        // A null spare becomes "" here. Because switchData is set and spareType
                        // was stored above, the error call can still load the spare after a
                        // non-200 switch answer.
                        if ("".equals(spareCode)) {
                            bannerListener.onFailed(msg);
                        }
                        adStateListener.error("switch", msg, spareCode, "", code, adIndex);
                    }
                } else {
                    // With nothing parsed, uuid keeps its earlier value and no exception report is
                    // sent.
                    bannerListener.onFailed("未知错误");
                }
                break;
        }
    }

    /**
     * 设置广告左右间距（dp）
     */
    public void setTtLeftAndRightSpaceW(int i) {
        // LEFT_AND_RIGHT_SPASE_DP is static, so the value is shared by everything that reads it
        // rather than kept per Banner.
        GlobalConstants.LEFT_AND_RIGHT_SPASE_DP = i;
    }

    private void requestBanner() {
        // Posts encrypted banner params for the host's codeZoneId; the reply is handled by the
        // type 0 branches of the callbacks.
        ApiRequester.postParamsType0(activity, CryptoUtils.encryptRequest(ParamBuilder.buildAdParams(activity, "banner", codeZoneId)), this);
    }

    private void requestSwitch() {
        // A stored noAdTime of 0 is read as 30 minutes; any other value is used as stored.
        int showTime = SpUtil.getInt(activity, "noAdTime");
        if (showTime == 0) {
            showTime = 30;
        } else {
            showTime = SpUtil.getInt(activity, "noAdTime");
        }
        long lastTime = SpUtil.getLong(activity, "lastVideoShowTime");
        // When isNoAdTimeOver returns false, the host gets onFailed with a message holding the
        // minute count, e.g. 30, and no request is made.
        if (TimeUtil2.isNoAdTimeOver(lastTime, System.currentTimeMillis(), showTime)) {
            // Attempt numbering restarts at 1 on every reload.
            adIndex = 1;
            ApiRequester.postParamsType1(activity, CryptoUtils.encryptRequest(ParamBuilder.buildSwitchParams(activity, "switch", codeZoneId, "banner")), this);
        } else {
            bannerListener.onFailed("您已获得" + showTime + "分钟免广告权益");
        }

    }

    private void reportEventRequest(String event, String source, String adZoneId, int adId, String adUuid, String appIdDetail, String codeIdDetail) {
        // The event carries this Banner's uuid field, and callers' spare type and ad type fill the
        // appIdDetail and codeIdDetail positions.
        ApiRequester.postParamsType4(activity, CryptoUtils.encryptRequest(ParamBuilder.buildEventParams(activity, event, adZoneId, adId, uuid, source, "", appIdDetail, codeIdDetail, "")), this);
    }

    /**
     * Source codes other than kj, bd, tx and tt build nothing and tell no one. lastSource is the
     * source that just failed, so a tt spare after a tt failure skips TTAdSdk.init and reuses the
     * running SDK.
     */
    private void createSourceAd(String source, String lastSource, String spareAdType, String appId, String codezoneId, int index) {
        if ("kj".equals(source)) {
            if (!activity.isFinishing()) {
                // spareAdType travels into the view, which uses an empty value to decide whether
                // its own load failure goes straight to the host.
                bannerAd = new BannerAd(activity, codeZoneId, spareAdType, bannerListener, index);
                bannerAd.setBannerListener(adStateListener);
                // The host gets the view before any content is fetched, so it can place it where
                // the visibility check then looks.
                bannerListener.AdView(bannerAd);
                // The fetch starts only with window focus and isCovered returning true; otherwise
                // showHandler checks again every 2000 ms.
                if (activity.hasWindowFocus() && isCovered(bannerAd)) {
                    requestBanner();
                } else {
                    showHandler.sendEmptyMessageDelayed(0, 2000);
                }
            }
        } else if ("bd".equals(source)) {
            // bd and tx store their app id and zone through SpUtil under fixed keys before their
            // ad is built.
            SpUtil.putString(activity, "bravonor_baidu_appID", appId);
            SpUtil.putString(activity, "bravonor_baidu_adZoneId_banner", codezoneId);
            bdBannerAd = new BdBannerAd(activity, codezoneId, appId, spareAdType, bannerListener, adStateListener, index);
        } else if ("tx".equals(source)) {
            SpUtil.putString(activity, "bravonor_tx_appID", appId);
            SpUtil.putString(activity, "bravonor_tx_adZoneId_banner", codezoneId);
            if (!lastSource.equals("tx")) {
                GDTADManager.getInstance().initWith(activity, appId);
            }
            txBannerAd = new TxBannerAd(activity, appId, codezoneId, spareAdType, bannerListener, adStateListener, index);
        } else if ("tt".equals(source)) {
            if (!lastSource.equals("tt")) {
                TTAdSdk.init(activity, AdCenter.getInstance(activity).buildConfig(activity, appId));
            }
            ttBannerAd = new TtBannerAd(activity, codezoneId, spareAdType, bannerListener, adStateListener, index);
        }


    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this Banner, so a
     * Banner must be built on a looper thread. The polling has no retry limit and stops only when
     * the check passes, the activity is destroyed or destroy is called.
     */
    public Handler showHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!getActivity(Banner.this).isDestroyed()) {
                    Log.i("state_banner", "show3" + isBannerCovered(Banner.this, getBannerAd(Banner.this)));
                    if (getActivity(Banner.this).hasWindowFocus() && isBannerCovered(Banner.this, getBannerAd(Banner.this))) {
                        Log.i("state_banner", "show4");
                        triggerRequestBanner(Banner.this);
                    } else {
                        getShowHandler(Banner.this).sendEmptyMessageDelayed(0, 2000);
                    }
                }

            }
        }
    };

    public static Handler getShowHandler(Banner banner) {
        return banner.showHandler;
    }

    public static void triggerRequestBanner(Banner banner) {
        banner.requestBanner();
    }

    public static int nextAdIndex(Banner banner) {
        // Post-increment: it returns the old value, e.g. 1, and leaves the field at 2.
        return banner.adIndex++;
    }

    public static boolean isBannerCovered(Banner banner, View view) {
        return banner.isCovered(view);
    }

    public static void reportEvent(Banner banner, String eventType, String source, String zoneId, int adId, String adUuid, String spareType, String type) {
        banner.reportEventRequest(eventType, source, zoneId, adId, adUuid, spareType, type);
    }

    public static void loadSourceAd(Banner banner, String source, String lastSource, String spareAdType, String appId, String zoneId, int index) {
        banner.createSourceAd(source, lastSource, spareAdType, appId, zoneId, index);
    }

    public static String setSpareType(Banner banner, String type) {
        banner.spareType = type;
        return type;
    }

    public static String getSpareType(Banner banner) {
        return banner.spareType;
    }

    public static SwitchData getSwitchData(Banner banner) {
        return banner.switchData;
    }

    public static BannerAd getBannerAd(Banner banner) {
        return banner.bannerAd;
    }

    public static Activity getActivity(Banner banner) {
        return banner.activity;
    }

    public static String getCodeZoneId(Banner banner) {
        return banner.codeZoneId;
    }

    public static String getUuid(Banner banner) {
        return banner.uuid;
    }

    public static AdResponse getAdResponse(Banner banner) {
        return banner.adResponse;
    }

    /**
     * Walks up the parent chain. For each parent with children after the current branch, it
     * returns true as soon as the target's global visible height reaches its measured height. For
     * example, measured 200 with visible 200 gives true, while visible 150 keeps looking. It
     * returns false when a later visible sibling fully covers the target, at the root, or when no later
     * sibling exists anywhere up the chain.
     */
    private boolean isCovered(View targetView) {
        Rect viewRect = new Rect();
        Rect otherViewRect;
        View current = targetView;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) current.getParent();
            int currentIndex = indexOfChild(current, currentParent);
            for (int i = currentIndex + 1; i < currentParent.getChildCount(); i++) {
                viewRect = new Rect();
                targetView.getGlobalVisibleRect(viewRect);
                otherViewRect = new Rect();
                View otherView = currentParent.getChildAt(i);
                otherView.getGlobalVisibleRect(otherViewRect);
                if (otherView.getVisibility() == View.VISIBLE && otherViewRect.contains(viewRect)) {
                    return false;
                }

                if (viewRect.height() >= targetView.getMeasuredHeight()) {
                    return true;
                }
            }
            current = currentParent;
        }
        return false;
    }

    /**
     * Returns the child count when v is not found, so isCovered's sibling loop then runs no times
     * for that level.
     */
    private int indexOfChild(View v, ViewGroup parent) {
        int i = 0;
        while (i < parent.getChildCount()) {
            if (parent.getChildAt(i) == v)
                break;
            i++;
        }
        return i;
    }

    /**
     * 开佳广告状态监听
     */
    public AdStateListener adStateListener = new AdStateListener() {
        @Override
        public void show(String source, String spareType, String type) {
            if (source == null) return;
            if ("kj".equals(source)) {
                Log.i("state_banner", "show1" + isBannerCovered(Banner.this, getBannerAd(Banner.this)));
                Log.i("state_banner", "show2");
                reportEventRequest("show", "kj", codeZoneId, adResponse.getAdId(), adResponse.getUuid(), spareType, type);
            } else {
                reportEventRequest("show", source, codeZoneId, 0, "", spareType, type);
            }

        }

        @Override
        public void click(String source, String spareType, String type) {
            if (source == null) return;
            if ("kj".equals(source)) {
                reportEventRequest("click", "kj", codeZoneId, adResponse.getAdId(), adResponse.getUuid(), spareType, type);
                //开佳广告点击
                if ("1".equals(adResponse.isDownApp())) {
                    //下载应用
                    FileInfo fileInfo = new FileInfo(adResponse.getAdId(), adResponse.getClickUrl(), adResponse.getAppName(), 0L, 0L, adResponse.getTargetPack());
                    download.down(activity, fileInfo);
                } else {
                    Intent intent = new Intent(activity, AppActivity.class);
                    intent.putExtra("bravonor_adUrl", adResponse.getClickUrl());
                    intent.putExtra("bravonor_adTitle", adResponse.getTitle());
                    activity.startActivity(intent);
                }
            } else {
                reportEventRequest("click", source, codeZoneId, 0, "", spareType, type);
            }
        }

        // 上报异常；有备用广告平台时改用备用平台加载
        @Override
        public void error(String source, String msg, String spareSource, String appId, String errCode, int tempIndex) {
            // The exception report goes out first for every error, including switch failures,
            // numbered with the caller's tempIndex rather than adIndex.
            ApiRequester.postParamsType6(activity, CryptoUtils.encryptRequest(ParamBuilder.buildExceptionParams(activity, "exception", codeZoneId, source, msg, appId, errCode, uuid, tempIndex)), Banner.this);
            if (switchData != null) {
                // spareType here is the Banner field, not the spareSource argument, so a cleared
                // field stops the fallback even when a caller still passes a spare.
                if (TextUtils.isEmpty(spareType)) {
                    setTtLeftAndRightSpaceW(0);
                } else {
                    // The tt spacing is kept only when the spare is tt; every other path here sets
                    // it to 0.
                    if (!"tt".equals(spareType)) {
                        setTtLeftAndRightSpaceW(0);
                    }
                    // Advances the field for later loads, while the spare itself is numbered from
                    // tempIndex.
                    nextAdIndex(Banner.this);
                    // The spare source is spareSource, which callers pass as their spare type. The attempt
                    // index is the failing attempt's tempIndex plus 1.
                    loadSourceAd(Banner.this, spareSource, source, "", switchData.getSpareAppID(), switchData.getSpareCodeZoneId(), tempIndex + 1);
                }
            } else {
                setTtLeftAndRightSpaceW(0);
            }
            // Cleared after every error, so an error raised by a failing spare finds no further
            // spare to load.
            setSpareType(Banner.this, "");
        }
    };
}
