// Stand-in for the content platform SDK's init config (com.bytedance.sdk.dp), which no registry
// serves.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public final boolean debug;
    public final String partner;
    public final String secureKey;
    public final String appId;
    public final InitListener initListener;

    public DPSdkConfig(boolean debug, String partner, String secureKey, String appId, InitListener initListener) {
        this.debug = debug;
        this.partner = partner;
        this.secureKey = secureKey;
        this.appId = appId;
        this.initListener = initListener;
    }

    public interface InitListener {
        void onInitComplete(boolean success);
    }
}
