// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: one source of a video.
package com.bytedance.sdk.dp.proguard.model;

public class VideoSource {
    public String key;
    public String url;

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
