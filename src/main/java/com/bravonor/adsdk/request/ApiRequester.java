/*
 * Static helpers that turn caller input into HTTP calls through ApiHttpClient, always passing the
 * application context rather than the given one. Most methods wrap a string as the single form
 * field "params" and POST it to "api/", differing only in the integer type they hand on. Others
 * send one request per URL in an array or list, all sharing the same callback. getSignedRequest
 * and getFromUrls also write GlobalConstants fields, so later readers see the values from the most
 * recent call.
 */
package com.bravonor.adsdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.bravonor.adsdk.Utils.AdKeys;
import com.bravonor.adsdk.Utils.ParamBuilder;
import com.bravonor.adsdk.api.Interface.ReqCallBack;
import com.bravonor.adsdk.api.util.ApiHttpClient;
import com.bravonor.adsdk.codec.ParamEncoder;
import com.bravonor.adsdk.global.GlobalConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class ApiRequester {
    /**
     * Builds a sorted map of base parameters, adds the request value under AdKeys.REQUEST_KEY and
     * turns the map into a query string. The readable URL is kept in
     * GlobalConstants.JH_REQUEST_URL, while the request actually sent carries only the encoded
     * query as its p parameter, with bodyJson passed through.
     */
    public static void getSignedRequest(String requestValue, String bodyJson, Context context, ReqCallBack<String> callBack) {
        SortedMap param = ParamBuilder.getBaseParams(context.getApplicationContext());
        param.put(AdKeys.REQUEST_KEY, requestValue);
        String getUrlFromParams = ParamEncoder.toQueryString(param);
        // Written before encoding, so this global holds the plain parameter string even though the
        // network call uses the encoded form.
        GlobalConstants.JH_REQUEST_URL = GlobalConstants.HOSTNAME_JH + "?" + getUrlFromParams;
        String encodeResult = ParamEncoder.encode(getUrlFromParams);
        String requestUrl = GlobalConstants.HOSTNAME_JH + "?p=" + encodeResult;
        ApiHttpClient.get(context.getApplicationContext(), 7, requestUrl, bodyJson, callBack);
    }

    public static void postParamsType6(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 6, "api/", form, callBack);
    }
    public static void postParamsType10(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 10, "api/", form, callBack);
    }

    public static void postParamsType13(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 13, "api/", form, callBack);
    }

    public static void postParamsType11(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 11, "api/", form, callBack);
    }

    public static void postParamsType0(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 0, "api/", form, callBack);
    }
    public static void postParamsType3(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 3, "api/", form, callBack);
    }
    public static void postParamsType2(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 2, "api/", form, callBack);
    }
    public static void postParamsType4(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 4, "api/", form, callBack);
    }
    public static void postParamsType9(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 9, "api/", form, callBack);
    }
    public static void postParamsType5(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 5, "api/", form, callBack);
    }

    /**
     * Sets GlobalConstants.JH_TS once before the loop, so it holds one value for the whole batch.
     * Each entry is passed through ParamBuilder.buildRequestUrl and sent as a GET with the same
     * bodyJson and callback. An empty array sends nothing but still updates JH_TS; a null array
     * throws NullPointerException at group.length.
     */
    public static void getFromUrls(Context context, String[] group, String bodyJson,  ReqCallBack<String> callBack) {
        long requestTime = System.currentTimeMillis();
        GlobalConstants.JH_TS = requestTime + "";
        String requestUrl = "";
        for (int i = 0; i < group.length; i++) {
            requestUrl = group[i];
            requestUrl = ParamBuilder.buildRequestUrl(context.getApplicationContext(), requestUrl);
            ApiHttpClient.get(context.getApplicationContext(), 8, requestUrl, bodyJson, callBack);
        }
    }


    /**
     * Skips entries that are null or "", since TextUtils.isEmpty is true for both; for the list
     * "x", "", null only one POST goes out. A null list throws at pp.size().
     */
    public static void postPengTaiList(Context context, List<String> pp, ReqCallBack<String> callBack) {
        String url = "";
        for (int i = 0; i < pp.size(); i++) {
            if (!TextUtils.isEmpty(pp.get(i))) {
                url = pp.get(i);
                ApiHttpClient.postPengTai(context.getApplicationContext(), 12, url, callBack);

            }
        }

    }

    /**
     * Same skipping rule as postPengTaiList, but over an array and with the type integer chosen by
     * the caller rather than fixed.
     */
    public static void postBravonorApiList(Context context, String[] pp,int type,  ReqCallBack<String> callBack) {
        for (int i = 0; i < pp.length; i++) {
            if (!TextUtils.isEmpty(pp[i])) {
                ApiHttpClient.postBravonorApi(context.getApplicationContext(), type, pp[i], callBack);
            }
        }
    }
    public static void postParamsType1(Context context, String param,  ReqCallBack<String> callBack) {
        Map<String, String> form = new HashMap<>();
        form.put("params", param);
        ApiHttpClient.post(context.getApplicationContext(), 1, "api/", form, callBack);
    }
}
