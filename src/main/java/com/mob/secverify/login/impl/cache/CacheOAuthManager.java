/*
 * Looks up a cached one-tap login token, wraps cached pre-verification data as an access code, and
 * shows a single cached-login dialog. The shared singleton holds the dialog reference, the dialog
 * flags and the tokens set by callers. The dialog's notifier clears that reference when the page
 * finishes, which lets a later call open a new dialog. Operator-specific readers return null or
 * empty text on failure instead of throwing.
 */
package com.mob.secverify.login.impl.cache;

import android.content.Context;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.secverify.cache.CacheLoader;
import com.mob.secverify.common.callback.InternalCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.core.PageViewState;
import com.mob.secverify.core.VerifyConfig;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.MobAccessCode;
import com.mob.secverify.datatype.PreVerifyCache;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.internal.PageConfig;
import com.mob.tools.utils.Data;

public class CacheOAuthManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile CacheOAuthManager instance;
    public CacheOAuthDialog dialog;
    public String cacheKey;
    public String accessToken;
    /**
     * Stays -1 until setOperatorType is called.
     */
    public int operatorType = -1;
    /**
     * Read only when a dialog is constructed, so changing this flag or the next one does not
     * affect a dialog already showing.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public String securityToken;

    public int getOperatorType() {
        return operatorType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * 关闭dialog页面
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.close();
        }
    }

    /**
     * 销毁dialog页面
     */
    public void finishDialog() {
        if (dialog != null) {
            dialog.finish();
        }
    }

    /**
     * Clearing the dialog reference is what lets showVerifyDialog build a new dialog after this
     * one finishes. The page state is reset at the same time.
     */
    public ActionNotifier pageNotifier = new ActionNotifier() {

        @Override
        public void onPageFinished() {
            dialog = null;
            PageViewState.getInstance().reset();
        }

    };

    public String getCachedToken() {
        String token = null;
        try {
            String operator = VerifyConfig.getInstance().getAppId();
            // The configured app id selects the reader. Any value other than these two leaves the
            // token null.
            if ("CMCC".equals(operator)) {
                token = readCachedToken();
            } else if ("CTCC".equals(operator)) {
                token = readCtToken();
            }
        } catch (Throwable t) {
            // Any failure from either reader is logged here, and null is returned.
            VerifyLog.getInstance().d(t, "[SecVerify] ==>%s");
        }
        return token;
    }

    public static CacheOAuthManager getInstance() {
        if (instance == null) {
            synchronized (CacheOAuthManager.class) {
                if (instance == null) {
                    instance = new CacheOAuthManager();
                }
            }
        }
        return instance;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Both outcomes reach the caller with the stage "preVerify". A null or unavailable cache fails
     * with its own code. Loader failures are forwarded with the stage rewritten.
     */
    public void preVerify(String token, final InternalCallback<AccessCode> callback) {
        CacheLoader.load(token, new InternalCallback<PreVerifyCache>() {
            public void handleCache(PreVerifyCache cache) {
                if (cache == null || !cache.available) {
                    callback.onFailure(new VerifyException(
                            6119145,
                            "No cache"
                    ), "preVerify");
                } else {
                    // On a usable cache, the code is stored in VerifyConfig and the security token
                    // is recorded before success is reported. A caller reading them from its
                    // success callback therefore sees the new values.
                    MobAccessCode code = new MobAccessCode(cache);
                    VerifyConfig.getInstance().setAccessCode(code);
                    setSecurityToken(cache.securityToken);
                    callback.onSuccess(code);
                }
            }

            @Override
            public void onSuccess(PreVerifyCache cache) {
                handleCache(cache);
            }

            @Override
            public void onFailure(VerifyException e, String stage) {
                callback.onFailure(e, "preVerify");
            }

        });
    }

    public void showVerifyDialog(Context context, InternalCallback<VerifyResult> callback, String openId) {
        {
            PageConfig cfg = PageViewState.getInstance().getConfig();
            if (cfg != null) {
                // When the page config asks to skip, no dialog is shown and the callback is never
                // invoked. Otherwise the config is prepared before the dialog is built.
                if (cfg.shouldSkip()) {
                    return;
                }
                cfg.prepare();
            }
        }
        // Only one dialog exists at a time. A call made while one is open is ignored, along with
        // its callback and openId.
        if (dialog == null) {
            dialog = new CacheOAuthDialog(
                    cancelable,
                    canceledOnTouchOutside,
                    callback,
                    pageNotifier,
                    openId
            );
            dialog.show(
                    context,
                    null
            );
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public interface ActionNotifier {
        void onPageFinished();
    }

    /**
     * Reads the token cached by the CT SDK.
     */
    private String readCtToken() {
        String token = null;
        try {
            token = d.a.a.a.c.f.a_2.g().b();
        } catch (Throwable t) {
            // Any failure in this lookup is logged with an extra warning, and null is returned.
            VerifyLog.getInstance().d(t, "[SecVerify] ==>%s", "WARNING: Maybe need to upgrade CT");
        }
        return token;
    }

    /**
     * Reads the token cached in the "ssoconfigs" preferences under the
     * upper-cased MD5 of "securityphone".
     */
    public String readCachedToken() {
        String token = null;
        try {
            // The key is computed once and reused. It is recomputed only while it is still null or
            // empty.
            if (TextUtils.isEmpty(cacheKey)) {
                cacheKey = Data.MD5("securityphone").toUpperCase();
            }
            // A missing entry returns an empty string rather than null. Null comes back only when
            // an exception is caught.
            token = MobSDK.getContext().getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getString(cacheKey, "");
        } catch (Throwable t) {
            VerifyLog.getInstance().d(t, "[SecVerify] ==>%s");
        }
        return token;
    }

}
