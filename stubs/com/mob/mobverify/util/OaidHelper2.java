// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;


public class OaidHelper2 {
    private static final OaidHelper2 INSTANCE = new OaidHelper2();

    public static OaidHelper2 getInstance() {
        return INSTANCE;
    }

    /** No advertising id is read here. */
    public String getOaid() {
        return null;
    }
}
