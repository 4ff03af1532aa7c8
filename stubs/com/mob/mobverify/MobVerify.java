// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify;


public class MobVerify {
    public static final int SDK_VERSION_CODE = 30102;

    public static String getVersion() {
        return "3.1.2";
    }
}
