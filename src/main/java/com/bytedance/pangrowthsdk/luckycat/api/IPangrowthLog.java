/*
 * Event sink taking an event name plus a JSON object of its parameters.
 */
package com.bytedance.pangrowthsdk.luckycat.api;

import org.json.JSONObject;

public interface IPangrowthLog {

    void onEventV3(String eventName, JSONObject jsonObject);
}
