// Stand-in for MobTech's push SDK (com.mob.pushsdk), which no registry serves: no push service
// runs here, so the device never gets a registration id.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    /** The receivers the app registered; no push service delivers to them here. */
    public static final List<MobPushReceiver> RECEIVERS = new ArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        RECEIVERS.add(receiver);
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (callback != null) {
            callback.onCallback(null);
        }
    }

    public static void addTags(String[] tags) {
    }
}
