package com.bravonor.adsdk.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bravonor.adsdk.global.GlobalConstants;
import com.google.gson.Gson;

import java.util.SortedMap;
import java.util.TreeMap;

/** Builds the JSON bodies of the ad API's requests: the device and app, then what is asked. */
public class ParamBuilder {

    public static SortedMap<String, Object> getBaseParams(Context context) {
        SortedMap<String, Object> p = new TreeMap<>();
        p.put("pkg", context.getPackageName());
        try {
            p.put("ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            p.put("ver", "");
        }
        p.put("brand", Build.BRAND);
        p.put("model", Build.MODEL);
        p.put("os", Build.VERSION.RELEASE);
        p.put("sw", GlobalConstants.Width);
        p.put("sh", GlobalConstants.Height);
        p.put("ts", System.currentTimeMillis());
        return p;
    }

    private static SortedMap<String, Object> base(Context context, String action, String adZoneId) {
        SortedMap<String, Object> p = getBaseParams(context);
        p.put("action", action);
        p.put("adZoneId", adZoneId);
        return p;
    }

    /** The ad fetch of the kj source; adType names the ad kind ("banner", "xxl"). */
    public static String buildAdParams(Context context, String adType, String adZoneId) {
        SortedMap<String, Object> p = base(context, "getAD", adZoneId);
        p.put("adType", adType);
        return new Gson().toJson(p);
    }

    /** The switch request, which answers the source (and spare source) to load adZoneId from. */
    public static String buildSwitchParams(Context context, String action, String adZoneId, String adType) {
        SortedMap<String, Object> p = base(context, action, adZoneId);
        p.put("adType", adType);
        return new Gson().toJson(p);
    }

    /** A show or click report. */
    public static String buildEventParams(Context context, String event, String adZoneId, int advertiserId, String uuid,
                                          String source, String subSource, String appIdDetail, String codeIdDetail, String adType) {
        SortedMap<String, Object> p = base(context, event, adZoneId);
        p.put("advertiserId", advertiserId);
        p.put("uuid", uuid);
        p.put("source", source);
        p.put("subSource", subSource);
        p.put("appIdDetail", appIdDetail);
        p.put("codeIdDetail", codeIdDetail);
        p.put("adType", adType);
        return new Gson().toJson(p);
    }

    /** An error report of one attempt (order) of a load. */
    public static String buildExceptionParams(Context context, String action, String adZoneId, String source, String msg,
                                              String detail, String errCode, String uuid, int order) {
        SortedMap<String, Object> p = base(context, action, adZoneId);
        p.put("source", source);
        p.put("msg", msg);
        p.put("detail", detail);
        p.put("errCode", errCode);
        p.put("uuid", uuid);
        p.put("order", order);
        return new Gson().toJson(p);
    }

    /** The request of a source the ad API fetches itself (pt, api). */
    public static String buildParams(Context context, String action, String adZoneId, String appId, String codeZoneId) {
        SortedMap<String, Object> p = base(context, action, adZoneId);
        p.put("appID", appId);
        p.put("codeZoneId", codeZoneId);
        return new Gson().toJson(p);
    }

    /** Sources named "api..." are ads that the ad API fetches from a partner's API. */
    public static boolean isApiSource(String source) {
        return source != null && source.startsWith("api");
    }

    /** Fills the request-time macro of a partner's URL with the time of this request. */
    public static String buildRequestUrl(Context context, String url) {
        return url.replace("__TS__", GlobalConstants.JH_TS);
    }

    /** A creative id as a number; one that is not a number counts as 0. */
    public static int formatId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
