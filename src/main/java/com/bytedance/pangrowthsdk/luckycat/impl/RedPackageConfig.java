/*
 * Immutable-by-construction settings bundle that a host app passes to the red-package SDK at init.
 * The constructor is private, so instances come only from Builder: the caller sets values through
 * chained setters, and build() copies each of the nine Builder fields into a new object.
 * RedPackageManager.init reads the custom function, debug flag, app id, secure key and inner-init
 * DP flag from it. The fields on both classes are public and non-final, so they can still be
 * changed after build.
 */
package com.bytedance.pangrowthsdk.luckycat.impl;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;

/**
 * 业务方调用sdk所需要的配置
 */
public class RedPackageConfig {

    public boolean isDebug;
    public String mExcitingAdId;
    public String mTreasureBoxAdId;
    public AbsRedPackageCustomFunc mCatFunction;
    public String mSignInAdId;
    public String mAppId;
    public String luckycatSecureKey;
    public boolean isPangrowthInnerInitDP;
    public boolean isPangrowthInnerInitMicroApp;

    /**
     * Private so that Builder.build() is the only way to create a config.
     */
    private RedPackageConfig() {
    }

    public AbsRedPackageCustomFunc getCatFunction() {
        return mCatFunction;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getmExcitingAdId() {
        return mExcitingAdId;
    }

    public String getmTreasureBoxAdId() {
        return mTreasureBoxAdId;
    }

    public String getmSignInAdId() {
        return mSignInAdId;
    }

    public String getmAppId() {
        return mAppId;
    }

    public String getLuckycatSecureKey() {
        return luckycatSecureKey;
    }

    public boolean isPangrowthInnerInitDP() {
        return isPangrowthInnerInitDP;
    }

    public boolean isPangrowthInnerInitMicroApp() {
        return isPangrowthInnerInitMicroApp;
    }

    /**
     * Every setter returns the same Builder, so calls can be chained. The fields are public and
     * can also be assigned directly. Unset strings and the custom function stay null, and unset
     * booleans stay false.
     */
    public static class Builder {
        public boolean isDebug;
        public String mExcitingAdId;
        public String mTreasureBoxAdId;
        public AbsRedPackageCustomFunc mCatFunction;
        public String mSignInAdId;
        public String mAppId;
        public String luckycatSecureKey;
        public boolean isPangrowthInnerInitDP = false;
        public boolean isPangrowthInnerInitMicroApp = false;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder luckycatSecureKey(String luckycatSecureKey) {
            this.luckycatSecureKey = luckycatSecureKey;
            return this;
        }

        /**
         * Each call makes a new, independent RedPackageConfig from the Builder's current values.
         * Builder changes made afterwards do not reach configs already built.
         */
        public RedPackageConfig build() {
            RedPackageConfig redPackageSDK = new RedPackageConfig();
            redPackageSDK.isDebug = this.isDebug;
            redPackageSDK.mCatFunction = this.mCatFunction;
            redPackageSDK.mTreasureBoxAdId = this.mTreasureBoxAdId;
            redPackageSDK.mExcitingAdId = this.mExcitingAdId;
            redPackageSDK.mSignInAdId = this.mSignInAdId;
            redPackageSDK.mAppId = this.mAppId;
            redPackageSDK.luckycatSecureKey = this.luckycatSecureKey;
            redPackageSDK.isPangrowthInnerInitDP = this.isPangrowthInnerInitDP;
            redPackageSDK.isPangrowthInnerInitMicroApp = this.isPangrowthInnerInitMicroApp;
            return redPackageSDK;
        }

        /**
         * With debug on, RedPackageManager.init lowers the Logger level and passes the flag into
         * the ToB SDK config.
         */
        public Builder isDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder isPangrowthInnerInitMicroApp(boolean innerInitMicroApp) {
            isPangrowthInnerInitMicroApp = innerInitMicroApp;
            return this;
        }

        /**
         * The lowercase "Dp" setter writes the same isPangrowthInnerInitDP field that the config
         * exposes.
         */
        public Builder isPangrowthInnerInitDp(boolean innerInitDp) {
            isPangrowthInnerInitDP = innerInitDp;
            return this;
        }

        public Builder excitingAdId(String excitingAdId) {
            mExcitingAdId = excitingAdId;
            return this;
        }

        /**
         * The value must be non-null, because RedPackageManager.init returns early when
         * getCatFunction() is null.
         */
        public Builder redPackageFunction(AbsRedPackageCustomFunc catFunction) {
            mCatFunction = catFunction;
            return this;
        }

        public Builder treasureBoxAdId(String treasureBoxAdId) {
            mTreasureBoxAdId = treasureBoxAdId;
            return this;
        }

        public Builder signInAdId(String signInAdId) {
            mSignInAdId = signInAdId;
            return this;
        }

    }
}
