// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;


public class PolicyChecker {
    /** Non-zero: the user has not agreed to Mob's privacy policy, so the SDK does nothing. */
    public static int checkPolicy() {
        return 1;
    }
}
