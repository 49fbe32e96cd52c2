/*
 * Gives every AdEventListener callback an empty body, so a listener can extend this class and
 * override only the events it needs, while the events it doesn't override are silently ignored.
 */
package ads.splash.listener;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.huijin.ads.enity.AdsResourceEnum;

public class AdEventAdapter implements AdEventListener{
    @Override
    public void onAdLoadSuccess(String placementId, AdsResourceEnum adsTypeEnum) {

    }

    /**
     * Like the others this is empty, so a subclass that does not override it drops both load and
     * render failures without notice.
     */
    @Override
    public void onAdLoadFail(CSJAdError csjAdError, String placementId, AdsResourceEnum adsTypeEnum) {

    }

    @Override
    public void onAdRenderSuccess(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum) {

    }

    @Override
    public void onAdClose2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub) {

    }

    @Override
    public void onAdShow2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub) {

    }

    @Override
    public void onAdRenderFail(CSJAdError csjAdError, String placementId, AdsResourceEnum adsTypeEnum, boolean isRewardAd) {

    }

    @Override
    public void onAdFinish(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean isRewardAd) {

    }

    @Override
    public void onAdPause(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean isRewardAd) {

    }

    @Override
    public void onAdClick2(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean inHub) {

    }

    @Override
    public void onAdResume(MediationBaseManager mediationManager, AdsResourceEnum adsTypeEnum, boolean isRewardAd) {

    }
}
