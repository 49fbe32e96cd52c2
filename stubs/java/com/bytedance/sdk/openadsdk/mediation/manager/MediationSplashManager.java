/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the members the
 * app calls, and a plain placeholder splash ad.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationSplashManager extends MediationBaseManager {
}
