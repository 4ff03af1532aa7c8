// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.core;

import com.google.gson.Gson;
import com.mob.secverify.datatype.LogEntry;

import java.util.HashMap;

public class LogConverter {
    private static final LogConverter INSTANCE = new LogConverter();
    private final Gson gson = new Gson();

    public static LogConverter getInstance() {
        return INSTANCE;
    }

    public HashMap<String, Object> toMap(LogEntry entry) {
        return gson.fromJson(gson.toJson(entry), HashMap.class);
    }

    /** Device registration needs Mob's servers: there is no device id here. */
    public String getDuid() {
        return null;
    }
}
