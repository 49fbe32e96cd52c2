/*
 * Loads and shows full-screen video ads through TTAdSdk, with up to three lazily created shared
 * instances that each keep their own ad, listeners and flags. loadAndShowAdInner decides the path:
 * a preload call goes to doLoadAd, which builds the AdSlot and fresh listeners and starts a
 * request; a show call plays the stored ad, or sets pendingShow while a load is still running. The
 * load listener stores the ad, clears loading and shows it if a show is pending. The interaction
 * listener maps SDK events onto the inherited delegate callbacks, and on the preload instance each
 * show starts the next load.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.huijin.ads.enity.AdsResourceEnum;

import ads.splash.listener.StatusCallback;

import ads.util.AdLog;
import ads.util.PlacementHelper;

public class InterstitialAdManager extends AdListenerDelegate
{

  /**
   * The three singletons are separate objects. getInstance and getBackupInstance both build
   * non-preload managers, but their ads and flags are independent.
   */
  private static InterstitialAdManager instance;
  private static InterstitialAdManager preloadInstance;
  private static InterstitialAdManager backupInstance;
  /**
   * Holds the ad from the last load or cache callback and is overwritten by each one. It is null
   * until the first load and after destroy.
   */
  private TTFullScreenVideoAd fullScreenAd;
  /**
   * Both listeners are rebuilt on every doLoadAd and capture that call's activity, placementId and
   * callback. Events from a shown ad therefore use the arguments of the latest load.
   */
  private TTAdNative.FullScreenVideoAdListener loadListener;
  private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
  /**
   * Set once a load request is issued. It is cleared when the ad arrives, is cached or fails.
   */
  private boolean loading;
  /**
   * Set only when a show is requested while loading is true. It is read in onFullScreenVideoAdLoad
   * and cleared at the start of each loadAndShowAdInner call.
   */
  private boolean pendingShow;
  // when set, a new ad is loaded as soon as the current one is shown
  private boolean preload;


  /**
   * loading starts false, so a show request on a fresh instance never waits for a load.
   */
  private InterstitialAdManager(boolean isPreload)
  {
    this.pendingShow = false;
    this.preload = isPreload;

  }

  /**
   * The request asks for a vertical ad, muted at volume 0.7 with bid notify on. createListeners
   * must run before loadFullScreenVideoAd, because the request is given this.loadListener.
   */
  private void doLoadAd(Activity activity, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback)
  {
    log("doLoadInterstitialFullAd");
    AdSlot slot = new AdSlot.Builder().setCodeId(placementId).setOrientation(TTAdConstant.VERTICAL).setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0.7F).setBidNotify(true).build()).build();
    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

    createListeners(activity, placementId, adsTypeEnum, callback);
    adNative.loadFullScreenVideoAd(slot, this.loadListener);
    this.loading = true;
  }

  public static InterstitialAdManager getInstance()
  {
    // Locking on the class lets concurrent first callers get one shared object.
    synchronized (InterstitialAdManager.class)
    {
      if (instance == null)
        instance = new InterstitialAdManager(false);
    }
    return instance;
  }

  public static InterstitialAdManager getPreloadInstance()
  {
    synchronized (InterstitialAdManager.class)
    {
      if (preloadInstance == null)
        preloadInstance = new InterstitialAdManager(true);
    }
    return preloadInstance;
  }

  public static InterstitialAdManager getBackupInstance()
  {
      synchronized (InterstitialAdManager.class)
      {
        if (backupInstance == null)
          backupInstance = new InterstitialAdManager(false);
      }
      return backupInstance;
  }

  private void log(String msg) {
    // Appending this tells apart messages from the three instances, since neither class overrides
    // toString.
    AdLog.debug(msg + "  :" + this);
  }

  private void createListeners(Activity activity, final String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback) {

    loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                log("IntersititialAd onError code = " + code + " msg = " + message);
                if (callback != null) {
                    callback.onEvent("IntersititialAd onInterstitialAdLoadError", "");
                }
                // The failure is forwarded as a SimpleAdError before loading is cleared.
                // pendingShow is left as it is.
                onAdLoadFail(createError(code,message), placementId, adsTypeEnum);
                loading = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                log("IntersititialAd onFullScreenVideoLoaded");
                if (callback != null) {
                    callback.onEvent("IntersititialAd onFullScreenVideoAdLoad", "");
                }
                // The ad is stored before the pending check so that showFullScreenAd finds it. It
                // is shown only if a show was requested and the activity is still alive; loading
                // is still true at that point.
                fullScreenAd = ad;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    if (pendingShow) {
                        showFullScreenAd(activity, placementId, callback);
                    }
                }

                onAdLoadSuccess(placementId, adsTypeEnum);

                loading = false;
            }

            @Override
            @Deprecated
            public void onFullScreenVideoCached() {
                log("IntersititialAd onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                log("IntersititialAd onFullScreenVideoCached");
                // Also stores the ad and clears loading, but does not act on pendingShow.
                fullScreenAd = ad;
                loading = false;
            }

        };

        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClose() {
                log("IntersititialAd onAdClose");
                if (callback != null) {
                    callback.onEvent("IntersititialAd onAdClose", "");
                }
                MediationFullScreenManager mediationFullScreenManager = null;
                if (null!=fullScreenAd){
                    mediationFullScreenManager = fullScreenAd.getMediationManager();
                }
                // hasRenderSuccess is always false here. The manager is null when fullScreenAd has
                // already been cleared, for example by destroy.
                onAdClose2(mediationFullScreenManager, adsTypeEnum,false);
            }

            @Override
            public void onAdShow() {
                log("IntersititialAd onAdShow");
                if (callback != null) {
                    callback.onEvent("IntersititialAd onAdShow", "");
                }
                MediationFullScreenManager mediationFullScreenManager = null;
                if (null!=fullScreenAd){
                    mediationFullScreenManager = fullScreenAd.getMediationManager();
                }

                // A show is reported twice, as onAdFinish and then onAdShow2.
                onAdFinish(mediationFullScreenManager, adsTypeEnum, false);

                onAdShow2(mediationFullScreenManager, adsTypeEnum, false);

                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    if (preload) {
                        log("preloadAd onAdShow Intersititial");

                        // Only on the preload instance: this issues a new load for the same
                        // placementId with no callback. Each show then chains the next request.
                        loadAndShowAdInner(activity, placementId, AdsResourceEnum.CSJ_INTERSTITIAL, null, true);
                    }
                }

            }

            @Override
            public void onAdVideoBarClick() {
                log("IntersititialAd onAdVideoBarClick");
                if (callback != null) {
                    callback.onEvent("onAdVideoBarClick", "");
                }
                MediationFullScreenManager mediationFullScreenManager = null;
                if (null!=fullScreenAd){
                    mediationFullScreenManager = fullScreenAd.getMediationManager();
                }
                onAdClick2(mediationFullScreenManager, adsTypeEnum,false);
            }

            @Override
            public void onSkippedVideo() {
                log("IntersititialAd onSkippedVideo");
                if (callback != null) {
                    callback.onEvent("onSkippedVideo", "");
                }
                MediationFullScreenManager mediationFullScreenManager = null;
                if (null!=fullScreenAd){
                    mediationFullScreenManager = fullScreenAd.getMediationManager();
                }

              // Skips go to onAdEventHook, which forwards nothing in the base class.
              onAdEventHook(mediationFullScreenManager, adsTypeEnum,false);
            }

            @Override
            public void onVideoComplete() {
                log("IntersititialAd onVideoComplete");
                if (callback != null) {
                    callback.onEvent("onVideoComplete", "");
                }
                MediationFullScreenManager mediationFullScreenManager = null;
                if (null!=fullScreenAd){
                    mediationFullScreenManager = fullScreenAd.getMediationManager();
                }

                // Video completion is reported to the delegate as onAdResume.
                onAdResume(mediationFullScreenManager, adsTypeEnum, false);
            }
        };
  }

  private void loadAndShowAdInner(Activity activity, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback, boolean preload) {
    // Clearing first keeps a show request from an earlier call from firing on this call's load.
    this.pendingShow = false;

        if (adsTypeEnum == null) {
            log("loadAnsShowAdInner, but adsTypeEnum is null");

            return;
        }

        // An empty or "0" placementId counts as disabled. It is passed to onPlacementDisabled,
        // whose body in the base class is empty.
        if (TextUtils.isEmpty(placementId) || "0".equals(placementId)) {

            log("loadAnsShowAdInner, but adsTypeEnum is null");

            onPlacementDisabled(activity, "placementId 为空，当前广告位没有开启");

            return;
        }

        AdLog.info("loadAnsShowAdInner IntersititialAd Id:" + placementId);
        // loading is not checked here, so a preload during an in-flight load starts another
        // request and replaces both listeners.
        if (preload) {
            this.pendingShow = false;
            doLoadAd(activity, placementId,  adsTypeEnum, callback);

        } else {
            // The show path never loads. If nothing is loading and no ad was ever stored,
            // showFullScreenAd only logs; for example, a first loadAndShowAd on getInstance shows
            // nothing.
            if (!this.loading) {
                pendingShow = false;
                showFullScreenAd(activity, placementId, callback);

            } else {
                // an ad is still loading; it is shown once it arrives
                pendingShow = true;
            }
        }
    }

  private void showFullScreenAd(Activity activity, String placementId, StatusCallback callback)
  {
    log("showInterstitialFullAd");
    if (fullScreenAd == null) {
      log("请先加载广告或等待广告加载完毕后再调用show方法");

      return;
    }
    if (fullScreenAd.getMediationManager() == null) {
      log("mTTFullScreenVideoAd getMediationManager() 为空");

      return;
    }
    // The interaction listener is attached before showing so that its events reach this instance's
    // delegate callbacks. fullScreenAd is not cleared afterwards, so a later call passes the same
    // ad to showFullScreenVideoAd again.
    fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
    fullScreenAd.showFullScreenVideoAd(activity);
  }

  public void loadAndShowAd(Activity activity, String placementId)
  {
    log("loadAnsShowAd IntersititialAd");
    // Resolves the placementId through PlacementHelper and always uses CSJ_INTERSTITIAL with no
    // StatusCallback, taking the show path.
    loadAndShowAdInner(activity, PlacementHelper.getPlacementId(placementId) ,AdsResourceEnum.CSJ_INTERSTITIAL, null, false);
  }

  public void preloadAd(Activity activity, String placementId)
  {
    log("preloadAd IntersititialAd");
    // Same resolution as loadAndShowAd, but takes the load path, even on a non-preload instance.
    loadAndShowAdInner(activity, PlacementHelper.getPlacementId(placementId), AdsResourceEnum.CSJ_INTERSTITIAL, null, true);
  }

  /**
   * Releases the mediation manager and drops the ad, the listeners and the delegate, but leaves
   * loading and pendingShow unchanged. The static field still holds this object, so the getters
   * return it again and setDelegate must be called once more.
   */
  public void destroy()
  {
    if (fullScreenAd != null)
    {
      if (fullScreenAd.getMediationManager() != null)
        fullScreenAd.getMediationManager().destroy();
      fullScreenAd = null;
    }
    if (loadListener != null)
      loadListener = null;
    if (interactionListener != null)
      interactionListener = null;

      if (delegate != null)
          delegate = null;

  }

}
