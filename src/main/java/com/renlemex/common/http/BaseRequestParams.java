/*
 * Builds the common parameter set sent with requests and turns parameter maps into query strings.
 * getParams fills the caller's map, or a new one, with user ids, device and app details, network
 * state, a cached Wi-Fi MAC and a timestamp. getEntityStr then joins that map into an "a=1&b=2"
 * string. getUrlString joins any map the same way but puts a base URL and "?" in front. The only
 * shared state is the static wifimac cache, filled once per process from preferences or from the
 * device.
 */
package com.renlemex.common.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

import app.util.DeviceInfoUtils;
import app.share.NetworkNames;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Keep
public class BaseRequestParams {

    /**
     * In-memory cache of the Wi-Fi MAC. Empty means it has not been loaded in this process yet,
     * and getParams fills it on first use.
     */
    public static String wifimac = "";

    /**
     * Returns "" for a null context. Otherwise it merges the common fields into params through
     * getParams and joins each entry as key=value separated by "&".
     */
    public static String getEntityStr(Context context, HashMap<String, String> params) {
        if (context == null) {
            return "";
        }
        params = getParams(context.getApplicationContext(), params);
        StringBuffer url = new StringBuffer();
        // getParams always adds unconditional entries such as "r" and "time", so the joined text
        // starts with an "&". substring(1) drops it, e.g. "&os=1&r=x" becomes "os=1&r=x".
        if (null != params) {
            StringBuffer paramsStr = new StringBuffer();
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                paramsStr.append("&");
                paramsStr.append(entry.getKey());
                paramsStr.append("=");
                paramsStr.append(entry.getValue());
            }
            url.append(paramsStr.substring(1));
        }
        return url.toString();
    }

    /**
     * Mutates and returns the same map it is given, creating one only when params is null. Later
     * puts replace caller entries with the same key, such as "os" or "time". "uid" and "dev" are
     * written only when the helper returns a non-empty value, so otherwise the caller's own value
     * survives.
     */
    public static HashMap<String, String> getParams(Context context, HashMap<String, String> params) {
        if (null == params) {
            params = new HashMap<>();
        }

        // When no uid or dev is known, the key is left out rather than sent empty, and only a log
        // line records it.
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(context))) {
            params.put("uid", UserInfoHelper.getInstance().getUid(context));
        } else {
            SmLog.info("uid=============================null" );
        }
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getDev(context))) {
            params.put("dev", UserInfoHelper.getInstance().getDev(context));
        } else {
            SmLog.info("dev===null");
        }

        params.put("r", DeviceInfoUtils.getChannel(context.getApplicationContext()));

        params.put("mac", DeviceInfoUtils.getMacAddress(context.getApplicationContext()));
        params.put("imei", DeviceInfoUtils.getImei(context.getApplicationContext()));
        params.put("imsi", DeviceInfoUtils.getImsi(context.getApplicationContext()));
        params.put("android_id", DeviceInfoUtils.getAndroidId(context.getApplicationContext()));


        params.put("dev_vender", Build.MANUFACTURER);
        params.put("dev_type", Build.MODEL);
        // Screen size comes from the display metrics fields of the BaseUiUtils singleton, sent as
        // decimal strings.
        params.put("screen_width", String.valueOf(BaseUiUtils.getInstance(context.getApplicationContext()).displayMetricsWidth));
        params.put("screen_height", String.valueOf(BaseUiUtils.getInstance(context.getApplicationContext()).displayMetricsHeight));

        params.put("os", "1");
        // os_version is the numeric API level, e.g. "29", not the release name.
        int sdCurrentInTemp = Build.VERSION.SDK_INT;
        params.put("os_version", String.valueOf(sdCurrentInTemp));
        params.put("app_name", DeviceInfoUtils.getAppName(context.getApplicationContext()));
        params.put("app_version", DeviceInfoUtils.getVersionName(context.getApplicationContext()));
        params.put("package_name", context.getApplicationContext().getPackageName());

        params.put("network_type", NetworkNames.getNetworkType(context.getApplicationContext()));

        params.put("wifi", DeviceInfoUtils.getWifiSsid(context.getApplicationContext()));
        // The MAC is looked up in three steps: first the static field, then the "wifi_mac"
        // preference, where "-1" means never stored, then the device. The device answer is
        // persisted, so later processes skip the device query.
        if (TextUtils.isEmpty(wifimac)) {
            wifimac = AppReadFiled.getInstance().getString(context, "wifi_mac", "-1");
            if ("-1".equals(wifimac)) {
                wifimac = DeviceInfoUtils.getWifiMacAddress(context.getApplicationContext());
                AppReadFiled.getInstance().saveString(context, "wifi_mac", wifimac);
            }
        }
        params.put("wifi_mac", wifimac);
        // The channel is read again here. A channel ending in either suffix adds one extra flag
        // entry; the second carries the version name prefixed with "v", e.g. "2.3.0" becomes
        // "v2.3.0".
        if (DeviceInfoUtils.getChannel(context.getApplicationContext()).endsWith("1000001")) {
            params.put("__DEBUGSRV2__", "1");
        }
        if (DeviceInfoUtils.getChannel(context.getApplicationContext()).endsWith("1000002")) {
            params.put(" __PRERELEASE__", "v"+DeviceInfoUtils.getVersionName(context));
        }
        params.put("local_ip", DeviceInfoUtils.getIpAddress(context.getApplicationContext()));
        params.put("ip", DeviceInfoUtils.getMobileIpAddress(context.getApplicationContext()));

        // Wall-clock milliseconds taken when the map is built, so each call gets a fresh value.
        final long time = System.currentTimeMillis();

        params.put("time", String.valueOf(time));
        params.put("oaid", DeviceInfoUtils.getOaid(context.getApplicationContext()));
        params.put("ram", DeviceInfoUtils.getMemorySize(context.getApplicationContext()));
        return params;

    }


    /**
     * Always appends "?" after baseUrl, even when paramsPay is null or empty, e.g. "/pay" with a
     * null map gives "/pay?". Entries follow the map's own iteration order, and "" + value turns a
     * null value into the text "null".
     */
    public static String getUrlString(Map<String, String> paramsPay, String baseUrl) {
        StringBuffer url = new StringBuffer(baseUrl);
        StringBuffer paramsStr = new StringBuffer();
        url.append("?");
        if (null != paramsPay) {
            Iterator<Map.Entry<String, String>> iterator = paramsPay.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                paramsStr.append("&");
                paramsStr.append(entry.getKey());
                paramsStr.append("=");
                paramsStr.append("" + entry.getValue());
            }
            // an empty map leaves nothing to strip the leading "&" from
            if (paramsStr.length() > 0) {
                url.append(paramsStr.substring(1));
            }
        }
        return url.toString();
    }


}
