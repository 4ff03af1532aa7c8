/*
 * Abstract base for login flows: it holds the app context, a device helper, an optional log
 * session and display flags, while subclasses implement pre-login, access-code and login requests
 * and stop. The constructor fetches the context and device helper from MobSDK, so the SDK context
 * must be available before a subclass is created.
 */
package com.mob.secverify.login;

import android.content.Context;

import com.mob.MobSDK;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.log.LogSession;
import com.mob.tools.utils.DeviceHelper;

public abstract class BaseLogin {
    /**
     * Defaults to true; it is stored here and read back through isEnabled.
     */
    public boolean enabled = true;
    public LogSession logSession;

    public InternalCallback<VerifyResult> callback;
    public Context context;
    public DeviceHelper deviceHelper;
    public boolean showLoading = true;
    public boolean cancelable = false;


    public BaseLogin() {
        context = MobSDK.getContext();
        deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
    }

    public void setLogSession(LogSession logSession) {
        this.logSession = logSession;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void preLogin();

    public abstract void requestAccessCode(final InternalCallback<AccessCode> callback);

    public abstract void requestLogin(final InternalCallback<VerifyResult> callback);

    public abstract void stop();

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
