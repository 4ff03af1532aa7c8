/*
 * Holds the red package settings, an AbsRedPackageFunc callback, three ad IDs and a key, built
 * through the nested Builder. Its constructor is private, so build is the only way to get an
 * instance, and build copies each Builder field across. No defaults are set, so any field left
 * unset is null.
 */
package com.bytedance.pangrowthsdk.config;

import com.bytedance.pangrowthsdk.AbsRedPackageFunc;

public class RedConfig {
    public AbsRedPackageFunc mCatFunction;

    public String mTreasureBoxAdId;

    public String mExcitingAdId;

    public String mSignInAdId;

    public String luckycatSecureKey;

    private RedConfig(){
    }

    public static class Builder {
        public AbsRedPackageFunc mCatFunction;

        public String mTreasureBoxAdId;

        public String mExcitingAdId;

        public String mSignInAdId;
        public String luckycatSecureKey;

        public Builder redPackageFunction(AbsRedPackageFunc catFunction){
            this.mCatFunction = catFunction;
            return this;
        }

        public Builder treasureBoxAdId(String adId){
            this.mTreasureBoxAdId = adId;
            return this;
        }

        public Builder excitingAdId(String adId){
            this.mExcitingAdId = adId;
            return this;
        }

        public Builder signInAdId(String adId){
            this.mSignInAdId = adId;
            return this;
        }

        /**
         * Deprecated, but build still copies whatever key was set into the config.
         */
        @Deprecated
        public Builder luckycatSecureKey(String luckycatSecureKey){
            this.luckycatSecureKey = luckycatSecureKey;
            return this;
        }

        /**
         * Returns a new RedConfig on each call without checking for null values, and the callback
         * object is shared by reference.
         */
        public RedConfig build(){
            RedConfig config = new RedConfig();
            config.mCatFunction = this.mCatFunction;
            config.mTreasureBoxAdId = this.mTreasureBoxAdId;
            config.mExcitingAdId = this.mExcitingAdId;
            config.mSignInAdId = this.mSignInAdId;
            config.luckycatSecureKey = this.luckycatSecureKey;
            return config;
        }
    }

    public AbsRedPackageFunc getCatFunction() {
        return mCatFunction;
    }

    public String getLuckycatSecureKey() {
        return luckycatSecureKey;
    }

    /**
     * The getters keep the m prefix of their fields in their names.
     */
    public String getmExcitingAdId() {
        return mExcitingAdId;
    }

    public String getmSignInAdId() {
        return mSignInAdId;
    }

    public String getmTreasureBoxAdId() {
        return mTreasureBoxAdId;
    }
}
