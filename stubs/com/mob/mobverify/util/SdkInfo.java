// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;


public class SdkInfo {
    public static int sdkMode = 0;
}
