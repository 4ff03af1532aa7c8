// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: its offline web package module.
// TTAdManager.getExtra hands out no such module here, so callers fall back to loading from the web.
package com.bytedance.sdk.openadsdk;

import android.webkit.WebResourceResponse;

import java.util.List;
import java.util.Map;

public interface IKGUtils {
    void preload(List<String> channels);

    Map<String, Long> getChannelVersion();

    WebResourceResponse findRes(String channel, String url, FindResProxy proxy);
}
