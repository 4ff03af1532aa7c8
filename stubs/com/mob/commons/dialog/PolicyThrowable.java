// Stand-in for the Mob SDK (not served by any registry).
package com.mob.commons.dialog;


public class PolicyThrowable extends Throwable {
    public PolicyThrowable() {
        super("Privacy policy not accepted");
    }
}
