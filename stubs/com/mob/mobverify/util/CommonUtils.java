// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import com.mob.mobverify.exception.VerifyException;

public class CommonUtils {
    public static String getErrorMessage(VerifyException e) {
        return e == null ? null : e.getCode() + ": " + e.getMessage();
    }

    public static String resolveUrl(String url) {
        return url;
    }

    public static String getSimOperator() {
        return SimInfo.getSimOperator();
    }

    public static String getTokenExtraInfo() {
        return "";
    }

    public static String getLogExtraInfo() {
        return "";
    }
}
