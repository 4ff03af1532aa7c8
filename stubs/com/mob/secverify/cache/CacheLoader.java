// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.cache;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.PreVerifyCache;

public class CacheLoader {
    /** No number is cached for one-click login here. */
    public static void load(String token, InternalCallback<PreVerifyCache> callback) {
        callback.onFailure(new VerifyException(6119145, "No cache"), "preVerify");
    }
}
