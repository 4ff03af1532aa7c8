// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.datatype;


public class MobAccessCode extends AccessCode {
    public MobAccessCode(PreVerifyCache cache) {
        securityPhone = cache.securityPhone;
    }
}
