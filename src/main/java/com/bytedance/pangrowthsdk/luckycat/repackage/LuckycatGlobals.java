/*
 * Holds one shared instance, built when the class loads, whose fields are set and read through
 * plain getters and setters. The encrypted user id sits in a static field apart from the instance.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Application;
import android.content.Context;

/**
 * The red-package SDK's process-wide state: the application, the host's secure key and user,
 * and the init flags.
 */
public class LuckycatGlobals {
    /**
     * Created eagerly, so getInstance never returns null. getContext still returns null until
     * setApplication has run.
     */
    private static final LuckycatGlobals sInstance = new LuckycatGlobals();
    /**
     * Nothing here derives this from userId or secureKey; callers must set it themselves through
     * setLuckycatEncryptUserId.
     */
    private static String sLuckycatEncryptUserId;

    private Application application;
    private String secureKey;
    private long userId;
    private boolean innerInitDP;
    private boolean initEmpower;
    private boolean innerDpInitSuccess;

    public static LuckycatGlobals getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance.application;
    }

    public static void setLuckycatEncryptUserId(String id) {
        sLuckycatEncryptUserId = id;
    }

    public static String getLuckycatUserId() {
        return sLuckycatEncryptUserId;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getSecureKey() {
        return secureKey;
    }

    public void setSecureKey(String secureKey) {
        this.secureKey = secureKey;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * isPangrowthInitInnerDp needs this flag and setInnerDpInitSuccess(true) together. Either one
     * alone leaves it false; for example, innerInitDP true with a failed init gives false.
     */
    public void setInnerInitDP(boolean innerInitDP) {
        this.innerInitDP = innerInitDP;
    }

    public boolean isInitEmpower() {
        return initEmpower;
    }

    public void setInitEmpower(boolean initEmpower) {
        this.initEmpower = initEmpower;
    }

    public void setInnerDpInitSuccess(boolean success) {
        this.innerDpInitSuccess = success;
    }

    /** The DP SDK counts as started by Pangrowth when Pangrowth was asked to and its init succeeded. */
    public boolean isPangrowthInitInnerDp() {
        return innerInitDP && innerDpInitSuccess;
    }
}
