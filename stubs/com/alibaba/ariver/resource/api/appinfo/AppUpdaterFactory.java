// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.resource.api.appinfo;


public class AppUpdaterFactory {
    public static class Rule {
    }
}
