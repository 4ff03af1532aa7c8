package com.bytedance.novel.channel;

import com.bytedance.novel.proguard.NetClient;

/**
 * What the SDK's web side needs from the host: its network client and web page hooks. The
 * Docker the host attaches is also the JSDocker.
 */
public abstract class JSDocker {
    private static JSDocker sInstance;

    public static JSDocker getInstance() {
        return sInstance;
    }

    protected static void setJSDocker(JSDocker docker) {
        sInstance = docker;
    }

    public abstract NetClient getNetworkProxy();

    public WebUIProxy getWebUIProxy() {
        return null;
    }
}
