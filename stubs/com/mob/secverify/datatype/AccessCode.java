// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.datatype;


public class AccessCode {
    public String securityPhone;

    public String getSecurityPhone() {
        return securityPhone;
    }
}
