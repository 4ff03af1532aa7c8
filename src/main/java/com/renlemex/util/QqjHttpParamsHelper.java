package com.renlemex.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.renlemex.common.http.BaseRequestParams;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The query string ("fullParams") the ad layer's requests start with: the app's common request
 * parameters, the app key, the caller's own values and, when given, an "extra" JSON.
 */
public class QqjHttpParamsHelper {

    public static QqjHttpParamsHelper instance;

    public static synchronized QqjHttpParamsHelper getInstance() {
        if (instance == null) {
            instance = new QqjHttpParamsHelper();
        }
        return instance;
    }

    public String createHttpParams(String key, JSONObject extra, HashMap<String, String> map, Context context) {
        HashMap<String, String> params = new HashMap<>();
        if (map != null) {
            params.putAll(map);
        }
        if (!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        if (extra != null) {
            params.put("extra", Uri.encode(extra.toString()));
        }
        return "?" + BaseRequestParams.getEntityStr(context, params);
    }
}
