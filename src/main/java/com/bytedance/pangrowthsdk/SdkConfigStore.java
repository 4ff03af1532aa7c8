/*
 * A single shared instance holds the host's settings in public fields, written through plain
 * setters that keep no checks. A separate static holder carries the context. Each field stays
 * null, or false, until its setter runs, so readers must tolerate missing values.
 */
package com.bytedance.pangrowthsdk;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * What PangrowthManager saves from the host's config at init, and the application context the
 * DP config adapter reads the process name from.
 */
public class SdkConfigStore {
    /**
     * The one store that is shared across the process.
     */
    public static final SdkConfigStore INSTANCE = new SdkConfigStore();
    /**
     * Kept apart from INSTANCE; its context is null until setContext is called.
     */
    public static final ContextHolder contextHolder = new ContextHolder();

    /**
     * The fields are public, so they can also be written directly, bypassing the setters.
     */
    public String appId;
    public boolean debug;
    public AbsLoginService loginService;
    public String dpPartner;
    public String dpSecureKey;
    public String mockSessionId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLoginService(AbsLoginService loginService) {
        this.loginService = loginService;
    }

    public void setDpPartner(String dpPartner) {
        this.dpPartner = dpPartner;
    }

    public void setDpSecureKey(String dpSecureKey) {
        this.dpSecureKey = dpSecureKey;
    }

    public void setMockSessionId(String mockSessionId) {
        this.mockSessionId = mockSessionId;
    }

    public static class ContextHolder {
        /**
         * Holds whatever Context is passed in; the holder does not switch it to the application
         * context itself.
         */
        private Context context;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }
    }
}
