package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * The red-package SDK's own events; they go to the log.
 */
public class EventTracker {
    public static void track(String event, JSONObject params) {
        Logger.d("EventTracker", event + (params == null ? "" : " " + params));
    }
}
