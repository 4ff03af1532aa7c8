// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.core;

import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.util.SessionHelper;

import java.util.HashMap;

public class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    /** Runs the SDK's init request and ends the session step with its answer. */
    public void start(final SessionHelper session, final InternalCallback callback) {
        new VerifyCore().init(new InternalCallback<HashMap>() {
            @Override
            public void onSuccess(HashMap data) {
                session.getCurrentStep().finish();
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                session.getCurrentStep().finish();
                callback.onFailure(e);
            }
        });
    }
}
