/*
 * Builds the query parameters sent with requests. getParams fills a map with the user id, a large
 * set of device, network, screen and app values, and a timestamp. getEntityStr runs a map through
 * getParams and joins the result into a key=value string. getInitAdMap builds a smaller, separate
 * map for ad setup and does not go through getParams. The static fields count and wifimac are
 * shared by every caller; wifimac caches the stored Wi-Fi module MAC after the first lookup.
 */
package com.pelsavo.novel.http;

import android.os.Build;
import android.text.TextUtils;

import com.privalix.baseapplib.BaseApplication;
import com.pelsavo.novel.utils.AppIdContents;
import com.pelsavo.novel.utils.http.ParmarSaveUtils;
import app.share.NetworkNames;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.user.CommonSystemUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import com.pelsavo.novel.pagereader.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestParams {
    public static int count = 0;
    public static String wifimac = "";

    /**
     * Mutates the caller's map through getParams, then joins each entry as "&key=value". Values
     * are not encoded. Order follows HashMap iteration, not insertion. For example, {uid=5, os=1}
     * could give "uid=5&os=1" or "os=1&uid=5".
     */
    public static String getEntityStr(HashMap<String, String> params) {
        params = getParams(params);
        StringBuffer sb = new StringBuffer();
        StringBuffer sbReturn = new StringBuffer();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("&");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
            // getParams never returns null and always adds keys such as "r" and "time", so there
            // is always a leading "&" for substring(1) to drop.
            sbReturn.append(sb.substring(1));
        }
        return sbReturn.toString();
    }

    /**
     * Ad-setup map. It sends a token only for a logged-in user. Otherwise it sends gtoken when
     * that value is non-empty. If neither applies, it sends no token key at all.
     */
    public static HashMap<String, String> getInitAdMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wxAppId", AppIdContents.WX_APP_ID);
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        params.put("dev", UserInfoSaveUtils.getInstance().getDev());
        params.put("adViewNum", SystemSaveUtils.getInstance().getAdViewNum()+"");
        params.put("from", "novel");
        if (UserInfoSaveUtils.getInstance().isLogin()) {
            params.put("token", UserInfoSaveUtils.getInstance().getToken());
        } else if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getGToken())) {
            params.put("gtoken", UserInfoSaveUtils.getInstance().getGToken());
        }
        return params;
    }

    public static HashMap<String, String> getParams(HashMap<String, String> params) {
        // Counts every call, including each call made from getEntityStr.
        count++;
        // A null argument gets a fresh map. A non-null map is filled in place and returned, so
        // keys with the same names are overwritten.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getUid())) {
            params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        } else {
            LogUtils.e("uid=============================null");
        }
        if (!TextUtils.isEmpty(UserInfoSaveUtils.getInstance().getDev())) {
            params.put("dev", UserInfoSaveUtils.getInstance().getDev());
        }
        params.put("r", CommonSystemUtils.getSid());
        // The "" + prefix turns a null result into the text "null" instead of storing a null
        // value.
        params.put("mac", "" + CommonSystemUtils.macAddress());//mac地址
        params.put("imei", "" + CommonSystemUtils.getIMEI());//手机串号。

        params.put("imsi", "" + CommonSystemUtils.getIMSI(BaseApplication.getInstance()));
        params.put("android_id", "" + CommonSystemUtils.getAndroidId(BaseApplication.getInstance()));
        params.put("dev_vender", "" + Build.MANUFACTURER);//设备生产商
        params.put("dev_type", "" + Build.MODEL);//设备型号

        params.put("screen_width", "" + UIUtils.getInstance(BaseApplication.getInstance())
                .displayMetricsWidth);//屏幕宽度
        params.put("screen_height", "" + UIUtils.getInstance(BaseApplication.getInstance())
                .displayMetricsHeight);//屏幕高度
        params.put("os", "1");//客户端操作系统,1:android
        params.put("os_version", "" + Build.VERSION.SDK_INT);//客户端操作系统版本。

        params.put("app_name", "" + CommonSystemUtils.getAppName());//应用名称
        params.put("app_version", "" + CommonSystemUtils.getVersionName());//app版本号(应用版本)
        params.put("package_name", "" + BaseApplication.getInstance().getPackageName());//包名

        params.put("network_type", "" + NetworkNames.getNetworkType(BaseApplication.getInstance()));//网络类型

        params.put("wifi", "" + CommonSystemUtils.getConnectWifiSsid());//wifi名称

        // 缓存的wifi模块mac，未保存时("-1")重新获取并保存
        if (TextUtils.isEmpty(wifimac)) {
            // The cache is reloaded only while wifimac is empty. A stored "-1" triggers a live
            // lookup and a save. Any other stored value is used as it is.
            wifimac = ParmarSaveUtils.getInstance().getStringTag("wifimac");
            if ("-1".equals(wifimac)) {
                wifimac = CommonSystemUtils.getWifiModuleMac();

                ParmarSaveUtils.getInstance().saveStringTag("wifimac", wifimac);
            }
        }

        params.put("wifi_mac", "" + wifimac);//wifi_mac

        String sid = CommonSystemUtils.getSid();
        // The suffix of the sid picks at most one extra key. For example, with version name 2.3 a
        // sid ending in 1000002 adds "v2.3", and a sid ending in 1000001 adds the flag "1".
        if (sid.endsWith("1000002")) {
            params.put(" __PRERELEASE__", "v" + CommonSystemUtils.getVersionName());
        } else if (sid.endsWith("1000001")) {
            params.put("__DEBUGSRV2__", "1");
        }

        params.put("local_ip", "" + CommonSystemUtils.getLocalIPAddress(BaseApplication.getInstance()));//ip地址
        // This value is not prefixed with "", so a null result is stored as null.
        params.put("ip", CommonSystemUtils.getMobileIPAddress(BaseApplication.getInstance()));//ip地址
        params.put("time", "" + System.currentTimeMillis());//13位
        params.put("oaid", "" + CommonSystemUtils.getOaid());//Android OAID 设备唯一标识
        return params;
    }

}
