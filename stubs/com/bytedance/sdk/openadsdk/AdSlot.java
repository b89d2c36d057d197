/*
 * Stand-in for the ad SDK com.bytedance.sdk.openadsdk (an ad service, not rebuilt here): the
 * request for one ad. Only the code id is kept; this stand-in has no use for the sizes.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String mCodeId;

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mAdSlot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
