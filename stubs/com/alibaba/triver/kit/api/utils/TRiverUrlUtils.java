// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.triver.kit.api.utils;

import com.alibaba.ariver.app.api.App;

public class TRiverUrlUtils {
    /** Shop mini-apps have ids starting with "shop". */
    public static boolean isShop(App app) {
        return app != null && app.getAppId() != null && app.getAppId().startsWith("shop");
    }
}
