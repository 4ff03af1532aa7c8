// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;

import com.mob.mobverify.exception.VerifyException;

public interface InternalCallback<T> {
    void onSuccess(T data);

    void onFailure(VerifyException e);
}
