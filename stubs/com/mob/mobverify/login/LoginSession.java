// Stand-in for the Mob MobVerify SDK (not served by any registry).
package com.mob.mobverify.login;

import com.mob.mobverify.core.InternalCallback;
import com.mob.mobverify.core.TokenGainer;
import com.mob.mobverify.datatype.VerifyResult;
import com.mob.mobverify.exception.VerifyErr;
import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.util.CommonUtils;
import com.mob.mobverify.util.SessionHelper;

public class LoginSession {
    /** Gets the SDK token; the carrier's operator token needs its SDK, which is not here. */
    public void requestToken(final SessionHelper session, final InternalCallback callback) {
        new TokenGainer().getToken(false, new InternalCallback<String>() {
            @Override
            public void onSuccess(String token) {
                callback.onFailure(new VerifyException(VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_TOKEN_ERR));
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }
}
