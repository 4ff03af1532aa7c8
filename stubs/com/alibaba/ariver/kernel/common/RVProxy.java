// Stand-in for Alibaba's Triver mini-app container (not served by Maven Central).
package com.alibaba.ariver.kernel.common;

import java.util.HashMap;

public class RVProxy {
    private static final HashMap<Class, LazyGetter> GETTERS = new HashMap<>();
    private static final HashMap<Class, Object> INSTANCES = new HashMap<>();

    public interface LazyGetter<T> {
        T get();
    }

    public static synchronized void set(Class type, LazyGetter getter) {
        GETTERS.put(type, getter);
        INSTANCES.remove(type);
    }

    /** The registered implementation of the proxy type, made on first use; null if none. */
    public static synchronized <T> T get(Class<T> type) {
        Object obj = INSTANCES.get(type);
        if (obj == null && GETTERS.containsKey(type)) {
            obj = GETTERS.get(type).get();
            INSTANCES.put(type, obj);
        }
        return (T) obj;
    }
}
