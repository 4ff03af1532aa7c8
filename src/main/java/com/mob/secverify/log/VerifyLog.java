/*
 * Provides a lazily created logger for the SDK tag; the first getInstance call runs prepare, which
 * also registers the tag with the default log collector. Two format strings are shared with
 * callers.
 */
package com.mob.secverify.log;

import com.mob.commons.logcollector.DefaultLogsCollector;
import com.mob.secverify.SecVerify;
import com.mob.tools.log.NLog;
import com.mob.tools.proguard.PublicMemberKeeper;

public class VerifyLog implements PublicMemberKeeper {
    public static NLog logger;
    public static final String FORMAT = "[SecVerify][%s][%s] ==>%s";
    public static final String FORMAT_SIMPLE = "[SecVerify] ==>%s";
    public static NLog getInstance() {
        if (logger == null) {
            prepare();
        }
        return logger;
    }



    public static NLog prepare() {
        logger = NLog.getInstance(SecVerify.sdkTag);
        DefaultLogsCollector.get().addSDK(SecVerify.sdkTag, 30102);

        return logger;
    }

}
