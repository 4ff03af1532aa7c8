// Stand-in for the Kuaishou (kwad) ad SDK, which no registry serves: it initialises and answers
// every ad load with the SDK's "no ad" error (40003), so the app's own fallbacks run.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean videoSoundEnable;

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
