// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.app.api;


public interface App {
    String getAppId();
}
