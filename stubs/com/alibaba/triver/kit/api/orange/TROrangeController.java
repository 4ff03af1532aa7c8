// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.triver.kit.api.orange;

import com.alibaba.ariver.app.api.App;

public class TROrangeController {
    /** No remote (Orange) configuration here: custom UT is off. */
    public static boolean enableCustomUT(App app) {
        return false;
    }
}
