/*
 * Holds the startup settings that PangrowthManager and PangrowthRewardSDK read: app id, debug
 * flag, ad video callback, login service, and the red-package, game and video sub-configs. Builder
 * collects values through chained setters, and build() copies each field onto a new
 * PangrowthConfig, so changing the builder afterwards does not alter a config it already built.
 * All fields are public, so callers can also fill an instance directly. An instance made with the
 * plain constructor starts with both init flags false, while Builder starts them at true.
 */
package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.config.GameConfig;
import com.bytedance.pangrowthsdk.config.RedConfig;
import com.bytedance.pangrowthsdk.config.VideoConfig;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

@Deprecated
public class PangrowthConfig {
    public AbsExcitingAdEventCallback adVideoEventCallback;
    public String appId;
    public boolean debug;
    public String mockSessionId;
    /**
     * Called mRedConfig here but redConfig in Builder; build() copies one into the other, and
     * getRedConfig reads it.
     */
    public RedConfig mRedConfig;
    public AbsLoginService loginService;
    public GameConfig gameConfig;
    public VideoConfig videoConfig;

    /**
     * PangrowthManager skips DP SDK init when this is false, and PangrowthRewardSDK then skips the
     * VideoConfig checks.
     */
    public boolean initDpSDK;
    /**
     * When false, PangrowthManager does not start the game SDK and PangrowthRewardSDK skips the
     * GameConfig checks.
     */
    public boolean initMicroGame;

    public PangrowthConfig() {
    }

    public AbsExcitingAdEventCallback getAdVideoEventCallback() {
        return this.adVideoEventCallback;
    }

    public String getAppId() {
        return this.appId;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public AbsLoginService getLoginService() {
        return loginService;
    }

    public String getMockSessionId() {
        return mockSessionId;
    }

    public RedConfig getRedConfig() {
        return mRedConfig;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isInitDpSDK() {
        return initDpSDK;
    }

    public boolean isInitMicroGame() {
        return initMicroGame;
    }

    /**
     * printSDKMessage logs this string in debug mode; gameConfig and videoConfig are not part of
     * it.
     */
    @Override
    public String toString() {
        return "PangrowthConfig{" +
                "appId='" + appId + '\'' +
                ", debug=" + debug +
                ", adVideoEventCallback=" + adVideoEventCallback +
                ", initDpSDK=" + initDpSDK +
                ", initMicroGame=" + initMicroGame +
                ", mockSessionId='" + mockSessionId + '\'' +
                ", mRedConfig=" + mRedConfig +
                ", loginService=" + loginService +
                '}';
    }

    /**
     * Setters return this for chaining, and repeated calls to one setter keep only the last value.
     */
    public static class Builder {

        public boolean debug;
        public String appId;
        public AbsExcitingAdEventCallback adVideoEventCallback;
        public RedConfig redConfig;

        /**
         * True by default, so DP SDK init runs unless initDpSDK(false) is called; initMicroGame
         * works the same way.
         */
        public boolean initDpSDK = true;
        public VideoConfig videoConfig;

        public boolean initMicroGame = true;
        public GameConfig gameConfig;
        public AbsLoginService loginService;
        public String mockSessionId;

        public Builder() {
        }

        public Builder adVideoEventCallback(AbsExcitingAdEventCallback callback) {
            this.adVideoEventCallback = callback;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Performs no validation; PangrowthRewardSDK.checkParams checks the required values when
         * initReward runs.
         */
        public PangrowthConfig build() {
            PangrowthConfig config = new PangrowthConfig();
            config.debug = this.debug;
            config.appId = this.appId;
            config.adVideoEventCallback = this.adVideoEventCallback;
            config.initDpSDK = this.initDpSDK;
            config.initMicroGame = this.initMicroGame;
            config.mockSessionId = this.mockSessionId;
            config.loginService = this.loginService;
            config.mRedConfig = this.redConfig;
            config.gameConfig = this.gameConfig;
            config.videoConfig = this.videoConfig;
            return config;
        }

        public Builder debug(boolean v) {
            this.debug = v;
            return this;
        }

        public Builder gameConfig(GameConfig gameConfig) {
            this.gameConfig = gameConfig;
            return this;
        }

        public Builder initDpSDK(boolean initDpSDK) {
            this.initDpSDK = initDpSDK;
            return this;
        }

        public Builder initMicroGame(boolean initMicroGame) {
            this.initMicroGame = initMicroGame;
            return this;
        }

        public Builder loginService(AbsLoginService service) {
            this.loginService = service;
            return this;
        }

        /**
         * The value ends up in SdkConfigStore through PangrowthManager.saveConfig.
         */
        @Deprecated
        public Builder mockSessionId(String sessionId) {
            this.mockSessionId = sessionId;
            return this;
        }

        public Builder redConfig(RedConfig redConfig) {
            this.redConfig = redConfig;
            return this;
        }

        public Builder videoConfig(VideoConfig videoConfig) {
            this.videoConfig = videoConfig;
            return this;
        }
    }
}
