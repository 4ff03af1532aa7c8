// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry
// serves: the answer of a video lookup.
package com.bytedance.sdk.dp.proguard.vod;

public class VodResult {
    public boolean success;
    public String videoId;
}
