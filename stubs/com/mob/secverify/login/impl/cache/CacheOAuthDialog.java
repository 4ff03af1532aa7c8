// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.login.impl.cache;

import android.content.Context;

import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyErr;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public class CacheOAuthDialog {
    private final InternalCallback<VerifyResult> callback;
    private final CacheOAuthManager.ActionNotifier notifier;

    public CacheOAuthDialog(boolean cancelable, boolean canceledOnTouchOutside, InternalCallback<VerifyResult> callback,
                            CacheOAuthManager.ActionNotifier notifier, String openId) {
        this.callback = callback;
        this.notifier = notifier;
    }

    /** The cached-number dialog is not available here: reports failure and closes. */
    public void show(Context context, Object options) {
        finish();
        if (callback != null) {
            callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_CONFIG_ERR), "cacheDialog");
        }
    }

    public void close() {
        finish();
    }

    public void finish() {
        notifier.onPageFinished();
    }
}
