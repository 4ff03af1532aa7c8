// Stand-in for the Mob SDK (not served by any registry).
package com.mob.commons.logcollector;

import java.util.HashMap;

public class DefaultLogsCollector {
    private static final DefaultLogsCollector INSTANCE = new DefaultLogsCollector();
    private final HashMap<String, Integer> sdks = new HashMap<>();

    public static DefaultLogsCollector get() {
        return INSTANCE;
    }

    public synchronized void addSDK(String tag, int version) {
        sdks.put(tag, version);
    }
}
