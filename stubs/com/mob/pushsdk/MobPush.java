// Stand-in for MobTech's push SDK (com.mob.pushsdk), which no registry serves: no push service
// runs here, so the device never gets a registration id.
package com.mob.pushsdk;

public class MobPush {

    public static void getRegistrationId(MobPushCallback<String> callback) {
        if (callback != null) {
            callback.onCallback(null);
        }
    }

    public static void addTags(String[] tags) {
    }
}
