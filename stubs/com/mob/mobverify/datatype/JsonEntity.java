// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.datatype;

import com.google.gson.Gson;

import java.util.HashMap;

public class JsonEntity extends BaseEntity {
    public HashMap data;

    public JsonEntity fromJson(String json) {
        HashMap map = new Gson().fromJson(json, HashMap.class);
        Object d = map == null ? null : map.get("res");
        data = d instanceof HashMap ? (HashMap) d : map;
        return this;
    }
}
