// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: the detail-page-closed event.
package com.bytedance.sdk.dp.proguard.events;

public class DetailEvent {
    public static DetailEvent create() {
        return new DetailEvent();
    }
}
