// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;

import java.util.ArrayList;
import java.util.List;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final List<String> disabledFields = new ArrayList<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getCacheUrl() {
        return null;
    }

    /** Device fields the SDK leaves out of its requests: all of them here. */
    public List<String> getDisabledFields() {
        if (disabledFields.isEmpty()) {
            disabledFields.add("imsi");
            disabledFields.add("oaid");
            disabledFields.add("deviceId");
            disabledFields.add("imei");
            disabledFields.add("iccid");
            disabledFields.add("simserial");
        }
        return disabledFields;
    }

    public String getOperator() {
        return com.mob.mobverify.util.CommonUtils.getSimOperator();
    }

    public int getTokenFlag() {
        return 0;
    }
}
