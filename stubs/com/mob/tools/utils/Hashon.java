// Stand-in for the Mob SDK (not served by any registry).
package com.mob.tools.utils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Converts maps and objects to and from JSON with Gson.
 */
public class Hashon {
    private final Gson gson = new Gson();

    public String fromHashMap(HashMap map) {
        return gson.toJson(map);
    }

    public String fromObject(Object obj) {
        return gson.toJson(obj);
    }

    public HashMap fromJson(String json) {
        return gson.fromJson(json, HashMap.class);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
