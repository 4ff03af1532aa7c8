/*
 * Collects the SubscriberMethod entries of one handler class, keyed by bridge name, so adding a
 * name twice keeps only the latest entry.
 */
package com.bytedance.sdk.bridge;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class SubscriberInfo {

    public final Map<String, SubscriberMethod> methods = new HashMap<>();

    public void addMethod(String name, SubscriberMethod method) {
        methods.put(name, method);
    }

    public Collection<SubscriberMethod> getMethods() {
        return methods.values();
    }

    public boolean containsMethod(String name) {
        return methods.containsKey(name);
    }

}
