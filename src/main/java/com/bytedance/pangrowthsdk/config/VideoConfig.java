/*
 * Holds the settings for the video SDK, including a DPSdkConfig.InitListener, and is built only
 * through the nested Builder since the constructor is private. The Builder's chained setters store
 * values that build copies into a fresh VideoConfig.
 */
package com.bytedance.pangrowthsdk.config;

import com.bytedance.sdk.dp.DPSdkConfig;

public class VideoConfig {

    public String configName;

    public String dpSecureKey;

    public String dpPartner;

    public DPSdkConfig.InitListener initListener;

    public String getConfigName() {
        return configName;
    }

    public String getDpPartner() {
        return dpPartner;
    }

    public String getDpSecureKey() {
        return dpSecureKey;
    }

    private VideoConfig() {
    }

    public DPSdkConfig.InitListener getInitListener() {
        return initListener;
    }

    /**
     * Has no defaults, so every unset field reaches the config as null.
     */
    public static class Builder {
        public String configName;
        public String dpSecureKey;
        public String dpPartner;
        public DPSdkConfig.InitListener initListener;

        public Builder configName(String configName) {
            this.configName = configName;
            return this;
        }

        public Builder dpSecureKey(String dpSecureKey) {
            this.dpSecureKey = dpSecureKey;
            return this;
        }

        public Builder dpPartner(String dpPartner) {
            this.dpPartner = dpPartner;
            return this;
        }

        public Builder initListener(DPSdkConfig.InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * Each call yields a separate VideoConfig, with values copied without validation and the
         * listener shared by reference.
         */
        public VideoConfig build() {
            VideoConfig videoConfig = new VideoConfig();
            videoConfig.configName = this.configName;
            videoConfig.dpSecureKey = this.dpSecureKey;
            videoConfig.dpPartner = this.dpPartner;
            videoConfig.initListener = this.initListener;
            return videoConfig;
        }
    }
}
