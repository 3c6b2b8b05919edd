// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

/** What a load asks for: the code id (placement), how many ads, their size and orientation. */
public class AdSlot {
    final String codeId;
    final int adCount;
    final int orientation;
    final int imageWidth;
    final int imageHeight;
    final float expressWidth;
    final float expressHeight;
    final String rewardName;
    final int rewardAmount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        orientation = b.orientation;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private int orientation = 1;
        private int imageWidth;
        private int imageHeight;
        private float expressWidth;
        private float expressHeight;
        private String rewardName;
        private int rewardAmount;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * The flag is dropped here, while the SDK's slot keeps it for the load.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String name) {
            rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            rewardAmount = amount;
            return this;
        }

        /**
         * The user id is dropped here, while the SDK's slot keeps it and passes it with the
         * request.
         */
        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
