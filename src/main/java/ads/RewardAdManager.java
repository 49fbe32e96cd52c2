/*
 * Loads rewarded video ads through the ad SDK and plays them, either at once or after a preload.
 * loadAndShowAd plays a stored ad if its mediation manager says it is ready; otherwise it goes, as
 * preloadRewardAd does, through loadAndShowAdInner, which drops requests with no type or an empty
 * or "0" ID, and then loadRewardAd. loadRewardAd rebuilds all three listeners and starts a
 * vertical request. When the SDK delivers an ad, rewardVideoAd is set and, unless the request was
 * a preload, showRewardVideoAd attaches the interaction listeners and plays the ad. Events from
 * the first play and from a play-again round reach the same inherited hooks, told apart by the
 * last boolean argument. destroy releases the stored ad and clears the field.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;
import com.huijin.ads.enity.AdsResourceEnum;

import ads.splash.listener.StatusCallback;

import ads.util.AdLog;
import ads.util.PlacementHelper;

/**
 * Singleton: rewardVideoAd and the three listener fields are shared, and every load replaces them.
 */
public class RewardAdManager extends AdListenerDelegate {

    /**
     * Created lazily in getInstance while holding the class lock.
     */
    private static RewardAdManager instance;

    /**
     * Ad from the latest delivery, cleared by destroy. The interaction listeners read this field
     * when an event fires rather than keeping their own copy, so after a newer load they report
     * the newer ad's manager.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Rebuilt for every load, holding that request's activity, placement, callback and preload
     * flag.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * Attached for the play-again round; its hooks receive true as the last argument.
     */
    private TTRewardVideoAd.RewardAdInteractionListener playAgainInteractionListener;

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        synchronized (RewardAdManager.class) {
            if (instance == null) {
                instance = new RewardAdManager();
            }
        }
        return instance;
    }

    /**
     * isPreload decides whether a delivered ad is only stored (true) or also played at once
     * (false).
     */
    private void loadRewardAd(Activity activity, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback, boolean isPreload) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Must run before the request, because the next line passes the rewardVideoAdListener
        // field, which this call assigns.
        createRewardVideoListeners(activity, placementId, adsTypeEnum, callback, isPreload);
        adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    /**
     * @param callback 事件监听
     */
    private void createRewardVideoListeners(final Activity activity, final String placementId, final AdsResourceEnum adsTypeEnum, final StatusCallback callback, final boolean isPreload) {

        // Captures the final parameters, so each request keeps its own placement, callback and
        // preload flag even after the field is replaced.
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.debug("RewardVideoAd onError errCode: " + code + ", errMsg: " + message);
                if (callback != null) {
                    callback.onEvent("onError", message);
                }

                // rewardVideoAd is not touched here, so an ad stored earlier stays available.
                onAdLoadFail(createError(code, message), placementId, adsTypeEnum);

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                AdLog.debug("RewardVideoAd onRewardVideoCached");
                if (callback != null) {
                    callback.onEvent("onRewardVideoCached", "");
                }
                // The SDK may deliver this ad through onRewardVideoAdLoad as well; it is handled once.
                if (rewardVideoAd == ad) {
                    return;
                }
                rewardVideoAd = ad;
                // A preload stops at storing the ad; loadAndShowAd later checks whether it is
                // ready before playing it.
                if (!isPreload) {
                    showRewardVideoAd(activity, placementId, callback);
                }
                // For a normal load, success is reported after playback has been started.
                onAdLoadSuccess(placementId, adsTypeEnum);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                AdLog.debug("RewardVideoAd onRewardVideoAdLoad");
                if (callback != null) {
                    callback.onEvent("onRewardVideoAdLoad", "");
                }
                // The steps are the same as in onRewardVideoCached(ad): store the ad, show it
                // unless preloading, then report success. If the SDK delivers both callbacks for
                // one load, only the first runs them.
                if (rewardVideoAd == ad) {
                    return;
                }
                rewardVideoAd = ad;
                if (!isPreload) {
                    showRewardVideoAd(activity, placementId, callback);
                }
                onAdLoadSuccess(placementId, adsTypeEnum);
            }

            // The no-argument overload only logs; storing and showing happen in the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {
                AdLog.debug("RewardVideoAd onRewardVideoCached");
            }
        };

        // Listener for the first play; every hook it calls receives false as the last argument.
        interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only logs; reward events reach the hooks through onRewardArrived.
                AdLog.debug("RewardVideoAd onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                AdLog.debug("RewardVideoAd onRewardArrived");
                if (callback != null) {
                    callback.onEvent("onRewardArrived", "");
                }
                // rewardVideoAd can already be null after destroy when a late event arrives. In
                // that case the hook receives a null manager instead of the code dereferencing a
                // null ad.
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                // Reward arrival is forwarded to the onAdPause hook.
                onAdPause(mediationRewardManager, adsTypeEnum, false);
            }

            @Override
            public void onSkippedVideo() {
                AdLog.debug("RewardVideoAd onSkippedVideo");
                if (callback != null) {
                    callback.onEvent("onSkippedVideo", "");
                }

                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                // A skip is forwarded to onAdEventHook.
                onAdEventHook(mediationRewardManager, adsTypeEnum, false);
            }

            @Override
            public void onVideoComplete() {
                AdLog.debug("RewardVideoAd onVideoComplete");
                if (callback != null) {
                    callback.onEvent("onVideoComplete", "");
                }

                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                // Video completion is forwarded to the onAdResume hook.
                onAdResume(mediationRewardManager, adsTypeEnum, false);

            }

            @Override
            public void onVideoError() {
                AdLog.debug("RewardVideoAd onVideoError");
                if (callback != null) {
                    callback.onEvent("onVideoError", "");
                }
                // The SDK supplies no detail here, so the failure is reported with code 0 and an
                // empty message.
                onAdLoadFailed(createError(0, ""), placementId, adsTypeEnum, false);
            }

            @Override
            public void onAdShow() {
                AdLog.debug("RewardVideoAd onAdShow");
                if (callback != null) {
                    callback.onEvent("onAdShow", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                // Same order as the feed ad: onAdFinish first, then onAdShow2.
                onAdFinish(mediationRewardManager, adsTypeEnum, false);
                onAdShow2(mediationRewardManager, adsTypeEnum, false);
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.debug("RewardVideoAd onAdVideoBarClick");
                if (callback != null) {
                    callback.onEvent("onAdVideoBarClick", "");
                }

                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdClick2(mediationRewardManager, adsTypeEnum, false);
            }

            @Override
            public void onAdClose() {
                AdLog.debug("RewardVideoAd onAdClose");
                if (callback != null) {
                    callback.onEvent("onAdClose", "");
                }

                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdClose2(mediationRewardManager, adsTypeEnum, false);
            }
        };

        // Mirrors interactionListener event for event but passes true. Most callback event names
        // get a "RewardVideoPlayAgainAd" prefix, but onAdVideoBarClick and onVideoComplete use the
        // plain names, so at the callback those two look the same as first-play events.
        playAgainInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdLog.debug("RewardVideoPlayAgainAd onAdShow");
                if (callback != null) {
                    callback.onEvent("RewardVideoPlayAgainAd onAdShow", "");
                }

                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdFinish(mediationRewardManager, adsTypeEnum, true);
                onAdShow2(mediationRewardManager, adsTypeEnum, true);
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.debug("RewardVideoPlayAgainAd onAdVideoBarClick");
                if (callback != null) {
                    callback.onEvent("onAdVideoBarClick", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdClick2(mediationRewardManager, adsTypeEnum, true);
            }

            @Override
            public void onAdClose() {
                AdLog.debug("RewardVideoPlayAgainAd onAdClose");
                if (callback != null) {
                    callback.onEvent("RewardVideoPlayAgainAd onAdClose", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdClose2(mediationRewardManager, adsTypeEnum, true);

            }

            @Override
            public void onVideoComplete() {
                AdLog.debug("RewardVideoPlayAgainAd onVideoComplete");
                if (callback != null) {
                    callback.onEvent("onVideoComplete", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdResume(mediationRewardManager, adsTypeEnum, true);
            }

            @Override
            public void onVideoError() {
                AdLog.debug("RewardVideoPlayAgainAd onVideoError");
                if (callback != null) {
                    callback.onEvent("RewardVideoPlayAgainAd onVideoError", "");
                }
                onAdLoadFailed(createError(0, ""), placementId, adsTypeEnum, true);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only logs, as in the first-play listener.
                AdLog.debug("RewardVideoAd play again reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                AdLog.debug("RewardVideoPlayAgainAd onRewardArrived");
                if (callback != null) {
                    callback.onEvent("RewardVideoPlayAgainAd onRewardArrived", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdPause(mediationRewardManager, adsTypeEnum, true);
            }

            @Override
            public void onSkippedVideo() {
                AdLog.debug("RewardVideoPlayAgainAd onSkippedVideo");
                if (callback != null) {
                    callback.onEvent("RewardVideoPlayAgainAd onSkippedVideo", "");
                }
                MediationRewardManager mediationRewardManager = null;
                if (rewardVideoAd != null) {
                    mediationRewardManager = rewardVideoAd.getMediationManager();
                }
                onAdEventHook(mediationRewardManager, adsTypeEnum, true);
            }
        };

    }


    /**
     * 激励视频 加载和显示
     *
     * @param activity     activity
     * @param placementId  已处理过的广告位ID
     * @param adsTypeEnum  广告平台
     * @param callback     事件监听
     * @param autoShowLate 是否延迟展示
     */
    private void loadAndShowAdInner(final Activity activity, final String placementId, final AdsResourceEnum adsTypeEnum,
                                    final StatusCallback callback, final boolean autoShowLate) {
        // A missing type returns without calling any hook or callback.
        if (adsTypeEnum == null) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            return;
        }

        // An empty or "0" ID sends no request; onPlacementDisabled is told instead.
        if (TextUtils.isEmpty(placementId) || "0".equals(placementId)) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            onPlacementDisabled(activity, "placementId 为空，当前广告位没有开启");
            return;
        }
        // autoShowLate is passed as isPreload: preloadRewardAd passes true (store only),
        // loadAndShowAd passes false (play when delivered).
        loadRewardAd(activity, placementId, adsTypeEnum, callback, autoShowLate);

    }

    /**
     * 展示激励视频
     *
     * @param activity    activity
     * @param placementId placementId
     * @param callback    事件监听
     */
    private void showRewardVideoAd(Activity activity, String placementId, StatusCallback callback) {
        // Returns without reporting anything if no ad is stored.
        if (rewardVideoAd == null) {
            AdLog.debug("请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置广告互动监听回调
        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
        // Both listeners are attached before playback is started on the next line, so they are in
        // place when the first events fire.
        rewardVideoAd.setRewardPlayAgainInteractionListener(playAgainInteractionListener);
        //该方法直接展示广告
        rewardVideoAd.showRewardVideoAd(activity);
    }


    /**
     * Loads without a callback and without showing. The ad stays in rewardVideoAd until another
     * load replaces it or destroy clears it; loadAndShowAd shows it while it is ready.
     */
    public void preloadRewardAd(Activity activity, String placementId) {
        // No callback is passed, so only the delegate hooks see this load's events.
        AdLog.info("preloadRewardAd");
        loadAndShowAdInner(activity, PlacementHelper.getPlacementId(placementId), AdsResourceEnum.CSJ_REWARD, null, true);
    }

    /**
     * The raw ID is resolved through PlacementHelper. A preloaded ad that is ready is shown;
     * otherwise the ad is loaded and shown as soon as it is ready, with no callback.
     */
    public void loadAndShowAd(Activity activity, String placeholderPlacementId) {
        AdLog.info("loadAnsShowAd");
        // Plays the stored ad only if it has a mediation manager and that manager reports it as
        // ready; otherwise a new load is made, which replaces it.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().isReady()) {
            showRewardVideoAd(activity, PlacementHelper.getPlacementId(placeholderPlacementId), null);
            return;
        }
        // Not a preload, so the ad is played as soon as the SDK delivers it.
        loadAndShowAdInner(activity, PlacementHelper.getPlacementId(placeholderPlacementId), AdsResourceEnum.CSJ_REWARD, null, false);

    }

    /**
     * Only the ad is released; the listeners stay in their fields, and a later loadAndShowAd loads
     * again because rewardVideoAd is null.
     */
    public void destroy() {
        if (rewardVideoAd != null) {
            // The manager is destroyed before the field is cleared, because once the field is null
            // the ad can no longer be reached.
            if (rewardVideoAd.getMediationManager() != null) {
                rewardVideoAd.getMediationManager().destroy();
            }
            rewardVideoAd = null;
        }
    }
}
