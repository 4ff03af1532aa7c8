// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService get() {
        return EXECUTOR;
    }
}
