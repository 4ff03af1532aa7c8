/*
 * Gives the caller a token, reusing the one stored in SpCache unless forceNew is set or none is
 * stored.
 */
package com.mob.mobverify.core;

import android.text.TextUtils;

import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.log.VerifyLog;
import com.mob.mobverify.util.SpCache;

public class TokenGainer {

    public void getToken(boolean forceNew, final InternalCallback<String> callback) {
    	VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "TokenGainer", "getToken", "force: "+forceNew);

		final String token = SpCache.getToken();
		// A fresh token is saved before the callback so later calls can reuse it, and a failure
		// leaves the stored token untouched. This path answers from VerifyCore's worker thread,
		// the cached path on the caller's thread.
		if(forceNew || TextUtils.isEmpty(token)) {
			VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "TokenGainer", "getToken", "Obtain token from server");
			new VerifyCore().getAccessToken(new InternalCallback() {
				@Override
				public void onSuccess(Object data) {
					String token = (String) data;
					SpCache.saveToken(token);
					callback.onSuccess(token);
				}

				@Override
				public void onFailure(VerifyException e) {
					callback.onFailure(e);
				}
			});

		}else {
			VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "TokenGainer", "getToken", "Use cached token");
			callback.onSuccess(token);
		}
    }

}
