// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.util;

import android.os.Handler;
import android.os.Looper;

import com.mob.mobverify.OperationCallback;
import com.mob.mobverify.core.OperationType;
import com.mob.mobverify.exception.VerifyErr;
import com.mob.mobverify.exception.VerifyException;

public class CallbackGuard {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean expired;
    private volatile boolean stopped;

    /** Answers the callback with a time-out failure unless stop() comes first. */
    public CallbackGuard(final OperationCallback callback, int timeoutMs, OperationType type) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    expired = true;
                    callback.onFailure(new VerifyException(VerifyErr.C_GETTOKEN_TIMEOUT));
                }
            }
        }, timeoutMs);
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isExpired() {
        return expired;
    }
}
