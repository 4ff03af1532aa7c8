// Stand-in for the Mob SDK (not served by any registry).
package com.mob.commons.authorize;

import com.mob.commons.MOBVERIFY;

public class DeviceAuthorizer {
    /** Device registration needs Mob's servers: no device id is handed out here. */
    public static String authorize(MOBVERIFY product) {
        return null;
    }
}
