// Stand-in for the Mob SDK (not served by any registry).
package com.mob.commons;


public class ForbThrowable extends Throwable {
    public ForbThrowable() {
        super("SDK is forbidden");
    }
}
