/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the members the
 * app calls, and a plain placeholder splash ad.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        /**
         * Settings are dropped here; the SDK's builder keeps them.
         */
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preload) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
