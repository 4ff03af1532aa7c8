// Stand-in for the red-package (luckycat) SDK's config, which no registry serves: the builder
// keeps the parts it is given.
package com.bytedance.ug.product.luckycat.impl.config;

import java.util.HashMap;
import java.util.Map;

public class LuckyCatToBConfig {
    public final Map<String, Object> parts;
    public final boolean debug;

    LuckyCatToBConfig(Map<String, Object> parts, boolean debug) {
        this.parts = parts;
        this.debug = debug;
    }

    public static class Builder {
        private final Map<String, Object> parts = new HashMap<>();
        private boolean debug;

        private Builder put(String key, Object value) {
            parts.put(key, value);
            return this;
        }

        public Builder setAccountService(Object v) { return put("account", v); }
        public Builder setADConfig(Object v) { return put("ad", v); }
        public Builder setAppConfig(Object v) { return put("app", v); }
        public Builder setAppLogConfig(Object v) { return put("appLog", v); }
        public Builder setAuthConfig(Object v) { return put("auth", v); }
        public Builder setKeyConfig(Object v) { return put("key", v); }
        public Builder setNetworkConfig(Object v) { return put("network", v); }
        public Builder setPermissionConfig(Object v) { return put("permission", v); }
        public Builder setRedDotConfig(Object v) { return put("redDot", v); }
        public Builder setShareConfig(Object v) { return put("share", v); }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public LuckyCatToBConfig build() {
            return new LuckyCatToBConfig(new HashMap<>(parts), debug);
        }
    }
}
