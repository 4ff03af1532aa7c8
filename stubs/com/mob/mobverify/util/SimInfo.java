// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

public class SimInfo {
    /** SIM identifiers are not read here. */
    public static String getImsi() {
        return null;
    }

    public static String getIccid() {
        return null;
    }

    public static String getSimOperator() {
        try {
            TelephonyManager tm = (TelephonyManager) MobSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSimOperator();
        } catch (Throwable t) {
            return null;
        }
    }
}
