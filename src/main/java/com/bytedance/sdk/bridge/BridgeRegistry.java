/*
 * Keeps a shared list of SubscriberIndex objects, rebuilt by loadIndexes.
 */
package com.bytedance.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeRegistry {

    public static final List<String> names = new CopyOnWriteArrayList<>();
    public static final List<SubscriberIndex> indexes = new CopyOnWriteArrayList<>();

    public static List<SubscriberIndex> loadIndexes() {
        // Clearing first stops repeated loads from adding the index twice; the shared list itself
        // is returned.
        indexes.clear();
        registerIndexes();
        return indexes;
    }

    public static void registerIndexes() {
        indexes.add(new BridgeIndex_novelchannel());
    }

}
