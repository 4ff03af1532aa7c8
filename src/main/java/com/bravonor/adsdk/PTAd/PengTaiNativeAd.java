/*
 * Requests native ads for one zone and turns the reply into display elements. The constructor
 * stores its arguments and calls loadAd at once, which encrypts the built parameters and posts
 * them with this object as callback. A type-11 reply is decrypted, parsed with Gson and cut to
 * numAd bids. Each bid with a parsable adm becomes a NativeElementData2 whose exposure and click
 * hooks notify both listeners and post the bid's tracker URLs. Failure replies go to
 * listener.reqError and nativeListener.error tagged "pt".
 */
package com.bravonor.adsdk.PTAd;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.Utils.download;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.bean.NativeAdResponse2;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.bravonor.adsdk.request.ApiRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PengTaiNativeAd implements ReqCallBack {
    /**
     * Action value handed to ParamBuilder.buildParams along with the zone, app and union ids.
     */
    public String action = "cptadm";
    public Activity mActivity;
    public NativeAdListener2 listener;
    public NativeListener nativeListener;
    public String adZoneId;
    public String appId;
    public String unionZoneId;
    /**
     * Used directly as the subList end index below, so it must not be negative.
     */
    public int numAd;

    public PengTaiNativeAd(Activity context, NativeAdListener2 listener2, NativeListener nativeListener, String adZoneId, String appId, String unionId, int numAd) {
        mActivity = context;
        listener = listener2;
        this.nativeListener = nativeListener;
        this.appId = appId;
        this.adZoneId = adZoneId;
        unionZoneId = unionId;
        this.numAd = numAd;
        // The request is sent from the constructor, so every field the callbacks read is assigned
        // before this call.
        loadAd();
    }

    private void loadAd() {
        String loadJs = CryptoUtils.encryptRequest(ParamBuilder.buildParams(mActivity,action,adZoneId,appId,unionZoneId));
        ApiRequester.postParamsType11(mActivity,loadJs,this);
    }

    /**
     * Bids kept from the latest reply; this may be a subList view of the parsed list.
     */
    public List<PengTaiNativeBidBean> mList;
    /**
     * Tracker posts use this object as callback, so their replies also reach onReqSuccess and
     * onReqFailed, which act only on type 11.
     */
    private void reportActionPt(List<String> urls) {
        ApiRequester.postPengTaiList(mActivity,urls,this);
    }

    @Override
    public void onReqSuccess(int type, Object content) {
        if (type == 11) {
            String response = CryptoUtils.decryptResponse(content.toString());
            PengTaiNativeResponseBean bidRequestBean = new Gson().fromJson(response, PengTaiNativeResponseBean.class);
            if (bidRequestBean != null) {
                // The code is compared as a string; any other code, including null, takes the
                // error branch below.
                if ("200".equals(bidRequestBean.getCode())) {
                    List<PengTaiNativeBidBean> bidBeans = bidRequestBean.getBid();
                    // A 200 reply without a bid list is still reported as an error; the code here
                    // is always "200".
                    if (bidBeans == null) {
                        String msg = "未知错误";
                        String code = "0";
                        if (bidRequestBean.getMsg() != null) {
                            msg = bidRequestBean.getMsg();
                        }
                        if (bidRequestBean.getCode() != null) {
                            code = bidRequestBean.getCode();
                        }
                        listener.reqError(msg);
                        nativeListener.error("pt", msg, "", code);
                    } else {
                        List<NativeAdResponse2> list = new ArrayList<>();
                        if (mList != null && mList.size() > 0) {
                            mList.clear();
                        }
                        // keep at most numAd bids
                        if (numAd < bidBeans.size()) {
                            // E.g. 5 bids with numAd 3 keep bids 0 to 2, numAd 10 keeps all 5, and
                            // numAd 0 keeps none, which still ends in reqSuccess with an empty
                            // list.
                            mList = bidBeans.subList(0, numAd);
                        } else {
                            mList = bidBeans;
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            // A random UUID with the hyphens removed leaves 32 characters, so the
                            // show and click reports for one element share the same id.
                            String nativeUUID = UUID.randomUUID().toString().replaceAll("-", "");
                            PengTaiNativeBidBean bidBean = mList.get(i);
                            // Null bids and bids with an empty adm are skipped, so the delivered
                            // list can be shorter than mList.
                            if (bidBean != null) {
                                PengTaiNativeAdmBean admBean = bidBean.getAdmBean();
                                if (admBean != null) {
                                    NativeElementData2 elementData = new NativeElementData2(mActivity, bidBean, "pt");
                                    elementData.setNative_uuid(nativeUUID);
                                    elementData.setPengTaiNativeResponse(new PengTaiNativeResponse() {
                                        @Override
                                        public void onADClicktrackers() {
                                            listener.onADClicked();
                                            nativeListener.click("pt", ParamBuilder.formatId(bidBean.getCrid()), "", "", unionZoneId, "xxl", elementData.getNative_uuid());
                                            // Click trackers and the fallback download both need a
                                            // link object; without it only the two listeners hear
                                            // of the click.
                                            if (admBean.getLink() != null) {
                                                if (admBean.getLink().getClicktrackers() != null && admBean.getLink().getClicktrackers().size() > 0) {
                                                    reportActionPt(admBean.getLink().getClicktrackers());
                                                }
                                                if (!TextUtils.isEmpty(admBean.getLink().getFallback())) {
                                                    // The fallback address goes to download.down with
                                                    // the formatted creative id, the bid's bundle in two
                                                    // slots and the bid itself attached.
                                                    FileInfo fileInfo = new FileInfo(ParamBuilder.formatId(bidBean.getCrid()), admBean.getLink().getFallback(), bidBean.getBundle(), 0L, 0L, bidBean.getBundle());
                                                    fileInfo.setPengTaiNativeBid(bidBean);
                                                    download.down(mActivity, fileInfo);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onADImptrackers() {
                                            listener.onADExposed();
                                            nativeListener.show("pt", ParamBuilder.formatId(bidBean.getCrid()), "", "", unionZoneId, "xxl", elementData.getNative_uuid());
                                            // Impression trackers are posted after both listeners
                                            // are told, and only when the list has entries.
                                            if (admBean.getImptrackers() != null && admBean.getImptrackers().size() > 0) {
                                                reportActionPt(admBean.getImptrackers());
                                            }
                                        }
                                    });
                                    list.add(elementData);
                                }
                            }
                        }
                        listener.reqSuccess(list);
                    }
                } else {
                    // Here the code can be null, in which case "0" is reported alongside the
                    // reply's message or the default text.
                    String msg = "未知错误";
                    String code = "0";
                    if (bidRequestBean.getMsg() != null) {
                        msg = bidRequestBean.getMsg();
                    }
                    if (bidRequestBean.getCode() != null) {
                        code = bidRequestBean.getCode();
                    }
                    listener.reqError(msg);
                    nativeListener.error("pt", msg, "", code);
                }
            } else {
                // Gson yields null for an empty decrypted body, which lands here.
                listener.reqError("未知错误");
                nativeListener.error("pt", "未知错误", "", "0");
            }
        }
    }

    @Override
    public void onReqFailed(int type, String code) {
        // The failure string serves as the message, and the error code slot is left empty.
        if (type == 11) {
            listener.reqError(code);
            nativeListener.error("pt", code, "", "");
        }
    }
}
