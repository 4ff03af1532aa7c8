// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2;

/**
 * A nested builder writes each setting straight into one instance, and build returns that same
 * object, so later setter calls still change it; only the app id is read back, and setOpenAdnTest
 * stores nothing.
 */
public class GMAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private String publisherDid;
    private GMConfigUserInfoForSegment userInfo;
    private GMPangleOption pangleOption;
    private GMPrivacyConfig privacyConfig;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPublisherDid(String did) {
            config.publisherDid = did;
            return this;
        }

        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) {
            config.userInfo = userInfo;
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            config.pangleOption = option;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
