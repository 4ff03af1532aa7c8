/*
 * Static getters and setters over the "sp_common" preferences store through
 * SharedPreferencesUtils, with one key per value: app_key, dev, wx_app_id, token, uid, is_popup,
 * bqt_report, from and gtoken. A getter reads what its matching save method last wrote under the
 * same key. String getters return null when nothing was saved, so callers must handle null. The
 * two int values have their own defaults: is_popup reads as 1 and bqt_report as 0 until saved.
 */
package com.renlemex.util;

import android.content.Context;

import com.renlemex.base.util.SharedPreferencesUtils;

public class QqjAppUtils {

    public static String getAppKey(Context context) {
        // The key string is repeated in each getter and setter pair; a getter and its setter must
        // keep the same key, or values saved by one are never read by the other.
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "app_key", null);
    }

    public static void saveAppKey(Context context, String appKey) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "app_key", appKey);
    }
    public static String getDev(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "dev", null);
    }

    public static void saveDev(Context context, String dev) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "dev", dev);
    }
    public static String getWxAppId(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "wx_app_id", null);
    }

    public static void saveWxAppId(Context context, String wxAppId) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "wx_app_id", wxAppId);
    }

    public static String getToken(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "token", null);
    }

    public static void saveToken(Context context, String token) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "token", token);
    }

    public static String getUid(Context context) {
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "uid", null);
    }

    /**
     * Despite its name, the wxAppId parameter is the value written under "uid", not the WeChat app
     * id key.
     */
    public static void saveUid(Context context, String wxAppId) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "uid", wxAppId);
    }
    public static void saveIsPopup(Context context, int isPopup) {
        SharedPreferencesUtils.getInstance().saveInt(context,"sp_common", "is_popup", isPopup);
    }
    public static int getIsPopup(Context context) {
        // Reads as 1 when never saved, so the flag starts on until saveIsPopup stores another
        // value.
        return SharedPreferencesUtils.getInstance().getInt(context, "sp_common", "is_popup", 1);
    }

    public static int getBqtReport(Context context) {
        // Reads as 0 when never saved.
        return SharedPreferencesUtils.getInstance().getInt(context, "sp_common", "bqt_report", 0);
    }

    public static void saveBqtReport(Context context, int bqtReport) {
        SharedPreferencesUtils.getInstance().saveInt(context,"sp_common", "bqt_report", bqtReport);
    }

    public static String getFrom(Context context) {
        // Returns null until saveFrom has stored a value.
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "from", null);
    }

    public static void saveFrom(Context context, String from) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "from", from);
    }

    public static String getGtoken(Context context) {
        // Stored separately from "token"; each has its own key and is saved and read
        // independently.
        return SharedPreferencesUtils.getInstance().getString(context, "sp_common", "gtoken", null);
    }

    public static void saveGtoken(Context context, String gtoken) {
        SharedPreferencesUtils.getInstance().saveString(context,"sp_common", "gtoken", gtoken);
    }
}
