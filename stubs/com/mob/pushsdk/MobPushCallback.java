// Stand-in for MobTech's push SDK (com.mob.pushsdk), which no registry serves: a result callback.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T result);
}
