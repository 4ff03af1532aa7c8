// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;


public class InitHelper {
    public static volatile boolean initialized;

    public static void onInitSuccess() {
        initialized = true;
    }
}
