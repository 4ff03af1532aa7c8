// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the platform settings and preloads; nothing is preloaded and hosts'
// secondary views are off.
package com.bytedance.sdk.dp.proguard.preload;

public class ProgressPreloadManager {
    private static final ProgressPreloadManager sInstance = new ProgressPreloadManager();

    public static ProgressPreloadManager getInstance() {
        return sInstance;
    }

    public void refresh() {
    }

    public boolean isOtherViewEnabled() {
        return false;
    }
}
