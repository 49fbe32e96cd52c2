/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the members the
 * app calls, and a plain placeholder splash ad.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationSplashRequestInfo {
    /**
     * Arguments are discarded here; the SDK keeps them.
     */
    public MediationSplashRequestInfo(String adnName, String placementId, String appId, String appKey) {
    }
}
