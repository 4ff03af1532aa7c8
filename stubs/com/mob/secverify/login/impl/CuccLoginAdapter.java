// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.login.impl;

import com.mob.secverify.log.VerifyLog;

import java.util.HashMap;

public class CuccLoginAdapter {
    private static final CuccLoginAdapter INSTANCE = new CuccLoginAdapter();

    public static CuccLoginAdapter getInstance() {
        return INSTANCE;
    }

    /** The carrier's one-click SDK is not in this build: no login adapter is made. */
    public Object init(HashMap config) {
        VerifyLog.getInstance().d(VerifyLog.FORMAT_SIMPLE, "one-click login is not available here");
        return null;
    }
}
