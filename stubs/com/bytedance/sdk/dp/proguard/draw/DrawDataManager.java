// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the draw feed cache; there is no feed to refresh.
package com.bytedance.sdk.dp.proguard.draw;

public class DrawDataManager {
    private static final DrawDataManager sInstance = new DrawDataManager();

    public static DrawDataManager getInstance() {
        return sInstance;
    }

    public void refresh() {
    }
}
