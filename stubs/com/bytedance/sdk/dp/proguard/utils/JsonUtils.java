// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: null-safe JSON reads.
package com.bytedance.sdk.dp.proguard.utils;

import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }
}
