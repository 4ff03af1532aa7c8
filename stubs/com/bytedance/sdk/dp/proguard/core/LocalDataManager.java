// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the platform token; without the platform's service none is ever
// issued.
package com.bytedance.sdk.dp.proguard.core;

public class LocalDataManager {
    private static final LocalDataManager sInstance = new LocalDataManager();

    public static LocalDataManager getInstance() {
        return sInstance;
    }

    public String getToken() {
        return null;
    }

    public void requestToken() {
    }
}
