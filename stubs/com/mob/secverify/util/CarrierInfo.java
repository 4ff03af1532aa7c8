// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

public class CarrierInfo {
    /** 1 mobile, 2 unicom, 3 telecom, 0 unknown: read from the SIM operator code. */
    public static int getOperatorType() {
        try {
            TelephonyManager tm = (TelephonyManager) MobSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) {
                return 0;
            }
            if (op.equals("46000") || op.equals("46002") || op.equals("46007") || op.equals("46008")) {
                return 1;
            }
            if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
                return 2;
            }
            if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
                return 3;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /** Dispatch state per carrier (telecom, unicom, mobile); 1 means not dispatched. */
    public static int[] getNetworkDispatchStates() {
        return new int[]{1, 1, 1};
    }
}
