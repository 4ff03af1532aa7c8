// Stand-in for the GroMore (msdk) mediation ad SDK, which no registry serves: it initialises and
// answers every ad load with the SDK's "no ad" error (20001), so the app's own fallbacks run.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {

    public static class Builder {
        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public GMAdSlotInterstitial build() {
            return new GMAdSlotInterstitial();
        }
    }
}
