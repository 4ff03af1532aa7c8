// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: a video's description.
package com.bytedance.sdk.dp.proguard.model;

import org.json.JSONObject;

public class VideoInfo {
    public JSONObject json;

    public JSONObject getJson() {
        return json;
    }
}
