// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;


public enum OperationType {
    GETTOKEN
}
