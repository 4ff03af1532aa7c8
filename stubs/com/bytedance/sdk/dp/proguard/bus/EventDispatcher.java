// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the in-SDK event bus; its stand-in pages subscribe to nothing.
package com.bytedance.sdk.dp.proguard.bus;

public class EventDispatcher {
    private static final EventDispatcher sInstance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return sInstance;
    }

    public void dispatch(Object event) {
    }
}
