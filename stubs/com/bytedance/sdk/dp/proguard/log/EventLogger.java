// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: page events; they go to the log.
package com.bytedance.sdk.dp.proguard.log;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

public class EventLogger {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventLogger(String event) {
        this.event = event;
    }

    public static EventLogger create(String category, String event, String scene, Map<String, Object> common) {
        EventLogger logger = new EventLogger(event);
        logger.put("category", category).put("scene", scene);
        if (common != null) {
            for (Map.Entry<String, Object> e : common.entrySet()) {
                logger.put(e.getKey(), e.getValue());
            }
        }
        return logger;
    }

    public EventLogger put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    public void send() {
        Log.d("EventLogger", event + " " + params);
    }
}
