// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify;

import com.mob.mobverify.exception.VerifyException;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(VerifyException e);
}
