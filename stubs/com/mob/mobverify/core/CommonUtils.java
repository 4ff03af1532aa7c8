// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;


public class CommonUtils {
    public static String getErrorMessage(int code, String message) {
        return message;
    }
}
