// Stand-in for the ad SDK's OPPO-channel core (com.bykv.vk.openvk), which no registry serves: an
// ad request's settings; the stand-in core loads no ad for any of them.
package com.bykv.vk.openvk;

public class VfSlot {
    String codeId;
    int adCount;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /**
         * This setter and the others below drop their argument, unlike the ad SDK's slot builder,
         * which keeps them for the request. Only the code id and ad count are stored.
         */
        public Builder setUserData(String userData) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder withBid(String adm) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
