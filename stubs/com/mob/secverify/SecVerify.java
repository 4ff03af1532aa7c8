// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify;


public class SecVerify {
    public static String sdkTag = "SECVERIFY";
}
