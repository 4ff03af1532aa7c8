// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.login.impl.cucc;

import android.content.Context;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyErr;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public class AuthPage {
    private final InternalCallback<VerifyResult> callback;
    private final CuccOAuthManager.ActionNotifier notifier;

    public AuthPage(int timeOut, boolean needStopGetAuthPageInfo, boolean isFinish,
                    InternalCallback<VerifyResult> callback, CuccOAuthManager.ActionNotifier notifier, String fakeNumber) {
        this.callback = callback;
        this.notifier = notifier;
    }

    /** The carrier's authorisation page is not available here: reports failure and closes. */
    public void show(Context context, Object options) {
        close();
        if (callback != null) {
            callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR), "authPage");
        }
    }

    public void hide() {
    }

    public void close() {
        notifier.onPageFinished();
    }
}
