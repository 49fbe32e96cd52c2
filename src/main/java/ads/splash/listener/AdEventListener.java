/*
 * Declares the callbacks for an ad's lifecycle: the load outcome, the render outcome, show,
 * finish, click, pause, resume and close. Load events carry the placement ID, the later events
 * carry the mediation manager, and SplashAdManager may pass that manager as null after release.
 */
package ads.splash.listener;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.huijin.ads.enity.AdsResourceEnum;

/**
 * 广告事件监听器
 */
public interface AdEventListener {
    void onAdLoadSuccess(String placementId, AdsResourceEnum adsTypeEnum);

    /**
     * SplashAdManager sends both load and render failures here, with the placement ID.
     */
    void onAdLoadFail(CSJAdError csjAdError, String placementId, AdsResourceEnum adsTypeEnum);

    /**
     * SplashAdManager never calls a method of this name; on render success it shows the ad
     * directly.
     */
    void onAdRenderSuccess(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum);

    // 中台版
    void onAdClose2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub);
    // 中台版
    void onAdShow2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub);

    void onAdRenderFail(CSJAdError csjAdError, String placementId, AdsResourceEnum adsTypeEnum, boolean isRewardAd);

    void onAdFinish(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum,boolean isRewardAd);

    // 中台版
    void onAdPause(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean isRewardAd);

    // 中台版
    void onAdClick2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub);

    /**
     * SplashAdManager calls neither onAdResume nor onAdPause.
     */
    void onAdResume(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean isRewardAd);
}
