// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;


public class SimInfo {
    public static String getIccid() {
        return com.mob.mobverify.util.SimInfo.getIccid();
    }
}
