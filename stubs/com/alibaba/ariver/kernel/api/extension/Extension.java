// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.kernel.api.extension;


public interface Extension {
    void onInitialized();

    void onFinalized();
}
