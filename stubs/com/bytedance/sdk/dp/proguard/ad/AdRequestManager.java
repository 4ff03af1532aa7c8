// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the ads requested per page; its pages request none.
package com.bytedance.sdk.dp.proguard.ad;

public class AdRequestManager {
    private static final AdRequestManager sInstance = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return sInstance;
    }

    public void release(int requestHash) {
    }
}
