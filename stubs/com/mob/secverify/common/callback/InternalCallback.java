// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.common.callback;

import com.mob.secverify.common.exception.VerifyException;

public interface InternalCallback<T> {
    void onSuccess(T data);

    void onFailure(VerifyException e, String stage);
}
