// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.core;

import com.mob.secverify.core.VerifyConfig;

import java.util.HashMap;

public class SdkConfigApplier {
    /** Applies the timeouts the init answer carries. */
    public static void apply(HashMap configs) {
        if (configs == null) {
            return;
        }
        Object timeout = configs.get("timeout");
        if (timeout instanceof Number) {
            VerifyConfig.getInstance().setVerifyTimeout(((Number) timeout).intValue());
        }
    }
}
