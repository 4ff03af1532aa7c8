// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: how the host finds a file's
// entry in an offline package's file list.
package com.bytedance.sdk.openadsdk;

import org.json.JSONObject;

public interface FindResProxy {
    JSONObject getFileJSONObject(JSONObject filesInfo, String url);
}
