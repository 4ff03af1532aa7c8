/*
 * Requests native ads of an api source from the ad API as soon as it is built, then decrypts and
 * parses the answer and hands the host up to adNum NativeElementData2. A failed request, an
 * unparseable answer or a code other than "200" ends in reqError to the host and an error report
 * with an empty spare type.
 */
package com.bravonor.adsdk.KJAdApi;

import android.app.Activity;

import com.bravonor.adsdk.Interface.NativeAdListener2;
import com.bravonor.adsdk.Interface.NativeListener;
import com.bravonor.adsdk.Utils.CryptoUtils;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.bean.AdKjApiData;
import com.bravonor.adsdk.bean.NativeElementData2;
import com.bravonor.adsdk.request.ApiRequester;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Native ads of an api source, which the ad API fetches from the partner; at most adNum of them. */
public class KjApiNativeAd implements ReqCallBack {
    public Activity activity;
    public NativeAdListener2 adListener;
    public NativeListener nativeListener;
    public String source;
    public int adNum;

    public KjApiNativeAd(Activity activity, NativeAdListener2 adListener, NativeListener nativeListener, String adZoneId, String codeZoneId, String source, int adNum) {
        this.activity = activity;
        this.adListener = adListener;
        this.nativeListener = nativeListener;
        this.source = source;
        this.adNum = adNum;
        // The fields are assigned before this call, so the callback finds them set. The source
        // goes in the action field and appID is empty.
        ApiRequester.postParamsType13(activity, CryptoUtils.encryptRequest(ParamBuilder.buildParams(activity, source, adZoneId, "", codeZoneId)), this);
    }

    @Override
    public void onReqSuccess(int type, Object json) {
        AdKjApiData data = new Gson().fromJson(CryptoUtils.decryptResponse(json.toString()), AdKjApiData.class);
        if (data == null) {
            // An empty answer is reported with an empty error code, just like a failed request.
            onReqFailed(type, "未知错误");
        } else if (!"200".equals(data.getCode()) || data.getAdms() == null) {
            String msg = data.getMsg() != null ? data.getMsg() : "未知错误";
            adListener.reqError(msg);
            // A missing code is reported as "0".
            nativeListener.error(source, msg, "", data.getCode() != null ? data.getCode() : "0");
        } else {
            List<NativeElementData2> ads = new ArrayList<>();
            for (AdKjApiData.AdKjApiItemData item : data.getAdms()) {
                // Caps the list at adNum. With 5 items and adNum 3, the fourth pass breaks. With
                // adNum 0, the list is empty.
                if (ads.size() == adNum) {
                    break;
                }
                NativeElementData2 element = new NativeElementData2(activity, item, source);
                // This gives a 32-character hex id: the 36-character UUID string without its four
                // hyphens.
                element.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));
                ads.add(element);
            }
            adListener.reqSuccess(ads);
        }
    }

    @Override
    public void onReqFailed(int type, String msg) {
        adListener.reqError(msg);
        nativeListener.error(source, msg, "", "");
    }
}
