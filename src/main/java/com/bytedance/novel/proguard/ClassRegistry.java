/*
 * Maps a base type's name to an implementation class registered up front, and later builds a fresh
 * instance of it through its no-argument constructor.
 */
package com.bytedance.novel.proguard;

import java.util.HashMap;

public class ClassRegistry {

    static public HashMap<String, Class<?>> registry = new HashMap<String, Class<?>>();

    /**
     * A later registration for the same base type replaces the earlier one.
     */
    static public <T> void register(Class<T> baseClazz, Class<? extends T> implClazz) {
        registry.put(baseClazz.getName(), implClazz);
    }

    /**
     * Returns null when nothing is registered or when reflective construction fails.
     */
    static public <T> T create(Class<T> baseClazz) {
        Class<?> implClazz = registry.get(baseClazz.getName());
        if (implClazz == null) {
            return null;
        } else {
            try {
                return (T) implClazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
