/*
 * Entry point behind the public verify call. Construction prepares logging, starts the init
 * session through TaskRunner unless the policy check fails, and sets the static sdkEnabled flag
 * from MobSDK.isMob on a background thread. verify asks a lazily created LoginSession for a token,
 * wraps the caller's callback in a CallbackGuard, and delivers the result on the main thread.
 */
package com.mob.mobverify.core;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;
import com.mob.commons.ForbThrowable;
import com.mob.commons.dialog.PolicyThrowable;
import com.mob.mobverify.OperationCallback;
import com.mob.mobverify.datatype.VerifyResult;
import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.log.VerifyLog;
import com.mob.mobverify.login.LoginSession;
import com.mob.mobverify.util.CallbackGuard;
import com.mob.mobverify.util.InitHelper;
import com.mob.mobverify.util.PolicyChecker;
import com.mob.mobverify.util.SessionHelper;
import com.mob.mobverify.util.SpCache;

/**
 * 核心实现类
 * 构造时初始化日志模块及登录会话
 */
public class VerifyImpl {
    
    public LoginSession loginSession;

    public final String disabledResult = "{\"resultDesc\":\"SDK function is disabled\",\"status\":6119103}";
    public final String privacyDeniedResult = "{\"resultDesc\":\"Did not agree to the privacy agreement\",\"status\":6119103}";
    /**
     * Keeps the enabled default until the background isMob check finishes, and stays true if isMob
     * throws.
     */
    public static boolean sdkEnabled = true;

    public VerifyImpl() {
        VerifyLog.prepare();
        initSession();

        new Thread(new Runnable() {
            @Override
            public void run() {
            	try {
                    sdkEnabled = MobSDK.isMob();
				} catch (Throwable t) {
					VerifyLog.getInstance().w(t, "[MobVerify][%s][%s] ==>%s",  "VerifyImpl", "", "isMob exception"+t.getMessage());
				}
            }
        }).start();
    }

    /**
     * 初始化login session
     */
    private void initSession() {
        // On a policy refusal the step just started is finished at once and no init task runs.
        SessionHelper helper = new SessionHelper();
        helper.startInit();
        if(PolicyChecker.checkPolicy() != 0) {
			helper.getCurrentStep().finish();
			return;
		}
        
        // Init failures are ignored; only success notifies InitHelper.
        InternalCallback callback = new InternalCallback() {
            @Override
            public void onSuccess(Object data) {
                InitHelper.onInitSuccess();
            }

            @Override
            public void onFailure(VerifyException e) {
            }
        };
        TaskRunner.getInstance().start(helper, callback);
    }


    /**
     * 核心功能，获取token
     */
    public void verify(final OperationCallback<VerifyResult> callback) {
		// With a null callback there is nobody to report to, so verify does nothing.
		if(callback == null) {
			return;
		}
    	
		if(MobSDK.isForb()) {
			callback.onFailure(new VerifyException(new ForbThrowable()));
			return;
		}
    	
        if(PolicyChecker.checkPolicy() != 0) {
        	callback.onFailure(new VerifyException(new PolicyThrowable()));
    		return;
    	}
        
        final SessionHelper session = new SessionHelper();
        session.startVerify();
        
        if (loginSession == null) {
            loginSession = new LoginSession();
        }
        // Armed with the timeout stored in SpCache. Both result paths stop it first and drop the
        // result if it has already expired.
        final CallbackGuard guard = new CallbackGuard(callback, SpCache.getCallbackTimeout(), OperationType.GETTOKEN);
        loginSession.requestToken(session, new InternalCallback() {
            @Override
            public void onSuccess(Object data) {
                final VerifyResult result = (VerifyResult) data;
                // The token-obtained flag is recorded even when the guard has expired and the
                // caller is not told.
                SpCache.setTokenObtained(true);
                guard.stop();
                if(guard.isExpired()) {
                	return;
                }
                // Off the main thread the result is posted through a Handler, so session.end may
                // run before the caller's callback does.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(result);
                        }
                    });
                } else {
                    callback.onComplete(result);
                }
                session.end();
            }

            @Override
            public void onFailure(final VerifyException e) {
            	guard.stop();
                if(guard.isExpired()) {
                	return;
                }
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } else {
                    callback.onFailure(e);
                }
                session.end();
            }
        });
    }



}
