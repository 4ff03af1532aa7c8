// Stand-in for the mini-game SDK's config (com.bytedance.pangolin.game), which no registry
// serves: the builder keeps what it is given.
package com.bytedance.pangolin.game;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder call becomes one key-value entry in a map, and repeating a call overwrites its key;
 * build copies that map, so later builder calls leave configs already built unchanged.
 */
public class PangrowthGameConfig {
    public final Map<String, Object> values;

    PangrowthGameConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder AdVideoEventCallback(Object v) { return put("adVideoEventCallback", v); }
        public Builder absLoginService(Object v) { return put("loginService", v); }
        public Builder debug(boolean v) { return put("debug", v); }
        public Builder appId(String v) { return put("appId", v); }
        public Builder excitingVideoId(String v) { return put("excitingVideoId", v); }
        public Builder hideFeedbackMenu(boolean v) { return put("hideFeedbackMenu", v); }
        public Builder absGameProvider(Object v) { return put("gameProvider", v); }
        public Builder hideShareMenu(boolean v) { return put("hideShareMenu", v); }
        public Builder expressViewAcceptedHeight(float v) { return put("expressViewAcceptedHeight", v); }
        public Builder expressViewAcceptedWidth(float v) { return put("expressViewAcceptedWidth", v); }
        public Builder imageAcceptedHeight(int v) { return put("imageAcceptedHeight", v); }
        public Builder imageAcceptedWith(int v) { return put("imageAcceptedWith", v); }
        public Builder siteId(String v) { return put("siteId", v); }
        public Builder channel(String v) { return put("channel", v); }
        public Builder hostAppName(String v) { return put("hostAppName", v); }
        public Builder versionCode(int v) { return put("versionCode", v); }
        public Builder versionName(String v) { return put("versionName", v); }
        public Builder fileProviderAuthority(String v) { return put("fileProviderAuthority", v); }

        public PangrowthGameConfig build() {
            return new PangrowthGameConfig(new HashMap<>(values));
        }
    }
}
