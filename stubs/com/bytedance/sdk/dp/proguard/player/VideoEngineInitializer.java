// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: what starts the video engine.
package com.bytedance.sdk.dp.proguard.player;

public interface VideoEngineInitializer {
    void initVideo();
}
