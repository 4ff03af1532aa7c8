// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.log;

import com.mob.tools.log.NLog;

public class VerifyLog {
    private static NLog logger;

    public static NLog prepare() {
        logger = NLog.getInstance("MOBVERIFY");
        return logger;
    }

    public static NLog getInstance() {
        if (logger == null) {
            prepare();
        }
        return logger;
    }
}
