/*
 * Loads one feed ad per request through the ad SDK and places it in a caller's ViewGroup.
 * loadAndShowAd resolves the raw placement ID. loadAndShowAdInner drops requests with no ad type
 * or an empty or "0" ID, and loadFeedAd builds the slot and sends the request with a freshly built
 * FeedAdListener. That listener stores the first returned ad in feedAd and, when a container was
 * given, calls showFeedAd. showFeedAd builds listeners bound to that ad, then either renders an
 * express ad, which is attached in onRenderSuccess, or builds a self-rendered view and attaches it
 * at once. Every outcome goes to the inherited AdListenerDelegate hooks and to the optional
 * StatusCallback.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.huijin.ads.enity.AdsResourceEnum;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

import ads.splash.listener.StatusCallback;

import render.NativeAdViewBuilder;

import ads.util.AdLog;
import ads.util.PlacementHelper;
import ads.util.ViewUtils;

/**
 * Singleton whose fields are shared by all requests: each load overwrites feedAdListener, and each
 * show overwrites renderListener and adInteractionListener.
 */
public class FeedAdManager extends AdListenerDelegate {

    /**
     * Created lazily in getInstance while holding the class lock.
     */
    private static FeedAdManager instance;

    /**
     * The ad from the most recent successful load, null until one arrives; only element 0 of the
     * SDK's list is kept.
     */
    private TTFeedAd feedAd;
    /**
     * Set to true right after a request is handed to the SDK and set to false at the end of
     * onFeedAdLoad.
     */
    private boolean isLoading;
    /**
     * Rebuilt by createFeedAdListener for every load, so it holds that request's activity,
     * container, placement and callback.
     */
    private TTAdNative.FeedAdListener feedAdListener;
    //FeedAd的渲染监听
    private MediationExpressRenderListener renderListener;
    /**
     * Last size passed to loadAndShowAd; the request itself uses the method arguments, not these
     * fields.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Passed to NativeAdViewBuilder for self-rendered ads; rebuilt together with renderListener on
     * every show.
     */
    private TTNativeAd.AdInteractionListener adInteractionListener;

    private boolean autoShowLater = false;

    private FeedAdManager() {

    }

    /**
     * The class lock makes concurrent first calls create a single instance.
     */
    public static FeedAdManager getInstance() {
        synchronized (FeedAdManager.class) {
            if (instance == null) {
                instance = new FeedAdManager();
            }
        }
        return instance;
    }

    /**
     * Requests exactly one ad at the given accepted image size; the container, callback and type
     * only travel on to the load listener.
     */
    private void loadFeedAd(Activity activity, int imageWidth, int imageHeight, ViewGroup group, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback) {
        AdLog.warn("doLoadFeedAd");

        // The extra objects are keyed options handed through the mediation slot to other ad
        // networks as they are, such as muted autoplay and video duration limits.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()) //设置视频播放策略
                        .setExtraObject("key_baidu_cache_video_only_wifi", true) // 百度下载，仅wifi下载，仅限于百度平台
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)  // 下载是否二次弹窗
                        .build())
                .build();

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // Must run before the next line: it assigns feedAdListener, and the next line passes that
        // field, so reversing them would send the previous request's listener, or null on the
        // first call.
        createFeedAdListener(activity, group, placementId, adsTypeEnum, callback);
        adNativeLoader.loadFeedAd(adSlot, feedAdListener);
        isLoading = true;
    }

    /**
     * 创建feedAd监听
     *
     * @param activity      activity
     * @param group         容器
     * @param placementId   广告代码ID
     * @param adsTypeEnum   来源
     * @param callback      事件监听
     */
    private void createFeedAdListener(final Activity activity, final ViewGroup group,
                                      final String placementId, final AdsResourceEnum adsTypeEnum,
                                      final StatusCallback callback) {
        // The anonymous listener captures the final parameters, so when a later request replaces
        // the field, this instance still reports with its own placement and callback.
        feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLog.debug("FeedAd onError errCode: " + code + ", errMsg: " + message);
                if (callback != null) {
                    callback.onEvent("onError", message);
                }
                // The callback hears about the error before the delegate hook runs.
                onAdLoadFail(createError(code, message), placementId, adsTypeEnum);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                AdLog.debug("FeedAd onFeedAdLoad isAutoShowLater："+autoShowLater);

                if (callback != null) {
                    callback.onEvent("onFeedAdLoad", "");
                }
                // A null or empty list counts as a failure and is reported with code -9000, even
                // though the callback has already received onFeedAdLoad.
                if (list != null && list.size() > 0) {
                    TTFeedAd ttFeedAd = list.get(0);
                    // feedAd must be set before showFeedAd, because showFeedAd reads the field and
                    // not a parameter.
                    feedAd = ttFeedAd;
                    // With a null container the ad is only stored: nothing is rendered, but
                    // success is still reported below.
                    if (group!=null){
                        showFeedAd( activity, group, placementId, adsTypeEnum, callback);
                    }
                    // Reported after the show attempt has started; for express ads the view is
                    // attached later, in renderListener.
                    onAdLoadSuccess(placementId, adsTypeEnum);
                } else {
                    String errMsg = "FeedAd load success, but list is null";
                    AdLog.warn(errMsg);
                    onAdLoadFail(createError(-9000, errMsg), placementId, adsTypeEnum);
                }
                isLoading = false;

            }
        };
    }

    /**
     * 原生模板广告 加载和显示
     *
     * @param activity          activity
     * @param group             广告的容器
     * @param imageWidth        广告尺寸
     * @param imageHeight       广告尺寸
     * @param placementId       广告位ID
     * @param adsTypeEnum       广告平台
     * @param callback          事件监听
     * @param autoShowLate      是否延迟显示
     */
    private void loadAndShowAdInner(final Activity activity, int imageWidth, int imageHeight, final ViewGroup group,
                                    final String placementId, final AdsResourceEnum adsTypeEnum,
                                    final StatusCallback callback, final boolean autoShowLate) {
        // A missing type returns without calling any hook or callback.
        if (adsTypeEnum == null) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            return;
        }

        // An empty ID, or "0" as resolved by PlacementHelper, sends no request and goes to
        // onPlacementDisabled instead.
        if (TextUtils.isEmpty(placementId) || "0".equals(placementId)) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            onPlacementDisabled(activity, "placementId 为空，当前广告位没有开启");
            return;
        }
        loadFeedAd(activity, imageWidth, imageHeight, group, placementId, adsTypeEnum, callback);
    }

    /**
     * 创建FeedAd模板渲染监听
     */
    private void createRenderListener(final Activity activity, final ViewGroup group, final String placementId, final AdsResourceEnum adsTypeEnum, final StatusCallback callback) {
        // The ad shown by this call; a later load replaces feedAd before this one renders.
        final TTFeedAd ad = feedAd;
        // Rebuilt on every show, so only the newest listeners are kept in the fields, each bound
        // to the ad captured above.
        renderListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                AdLog.debug("FeedAd onRenderSuccess parentContainer：" + group);
                if (callback != null) {
                    callback.onEvent("onRenderSuccess", "");
                }

                // Attaches the ad's own getAdView(), not the view argument, and does so only when
                // both the ad and the container exist.
                if (ad != null && group != null) {
                    View expressFeedView = ad.getAdView();
                    //展示广告前，必须先检查该view的父布局，如果不为空，需要将该view从父布局中移除，再添加到您的容器中
                    AdLog.debug("FeedAd expressFeedView：" + expressFeedView);
                    ViewUtils.detachFromParent(expressFeedView);
                    // Clears the container first, so it holds only this ad and no earlier one.
                    group.removeAllViews();
                    group.addView(expressFeedView);
                }
                MediationNativeManager mediationNativeManager = null;
                if (ad != null) {
                    mediationNativeManager = ad.getMediationManager();
                }
                // Runs even when nothing was attached; if ad is null the hook gets a null manager.
                onAdRenderSuccess(mediationNativeManager, adsTypeEnum);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLog.debug("FeedAd onRenderFail");
                if (callback != null) {
                    callback.onEvent("onRenderFail", "");
                }
                // The SDK's msg and code are not forwarded; the hook always receives -9001 with
                // the text "onRenderFail".
                onAdRenderFail(createError(-9001, "onRenderFail"), placementId, adsTypeEnum, false);
            }

            @Override
            public void onAdShow() {
                AdLog.debug("FeedAd onAdShow");
                if (callback != null) {
                    callback.onEvent("onAdShow", "");
                }
                MediationNativeManager mediationNativeManager = null;
                if (ad != null) {
                    mediationNativeManager = ad.getMediationManager();
                }
                AdLog.info("preloadFeedAd after onAdShow , placementId:" + placementId);
                // A show event is reported through onAdFinish, then onAdShow2.
                onAdFinish(mediationNativeManager, adsTypeEnum, false);
                onAdShow2(mediationNativeManager, adsTypeEnum, false);
            }

            @Override
            public void onAdClick() {
                AdLog.debug("FeedAd onAdClick");
                if (callback != null) {
                    callback.onEvent("onAdClick", "");
                }
                MediationNativeManager mediationNativeManager = null;
                if (ad != null) {
                    mediationNativeManager = ad.getMediationManager();
                }
                onAdClick2(mediationNativeManager, adsTypeEnum, false);
            }
        };
        // Self-rendered ads report their show and clicks here.
        adInteractionListener = new TTNativeAd.AdInteractionListener() {
            // onAdClicked and onAdCreativeClick both go to onAdClick2 the same way, so the hook
            // cannot tell them apart.
            @Override
            public void onAdClicked(View view, TTNativeAd nativeAd) {
                onAdClick2(ad != null ? ad.getMediationManager() : null, adsTypeEnum, false);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd nativeAd) {
                onAdClick2(ad != null ? ad.getMediationManager() : null, adsTypeEnum, false);
            }

            // Same order as the express onAdShow: onAdFinish first, then onAdShow2.
            @Override
            public void onAdShow(TTNativeAd nativeAd) {
                MediationNativeManager mediationNativeManager = ad != null ? ad.getMediationManager() : null;
                onAdFinish(mediationNativeManager, adsTypeEnum, false);
                onAdShow2(mediationNativeManager, adsTypeEnum, false);
            }
        };
    }

    /**
     * 如果 feedAd ==null ，则不展示，
     * 当回调为 feedAdListener  onFeedAdLoad 成功再展示
     */
    private void showFeedAd(Activity activity, ViewGroup group, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback callback) {
        AdLog.warn("showFeedAd");

        // Returns without reporting anything when no ad has loaded yet.
        if (feedAd == null) {
            AdLog.debug("请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The listeners are built before branching, so both the express path and the self-rendered
        // path get listeners bound to the current feedAd.
        createRenderListener(activity, group, placementId, adsTypeEnum, callback);
        MediationNativeManager mediationManager = feedAd.getMediationManager();
        // If the ad has no mediation manager, nothing is rendered or attached and no hook fires.
        if (mediationManager != null) {
            // Express ads are only started here; the view is attached in renderListener's
            // onRenderSuccess.
            if (mediationManager.isExpress()) {
                //如果是模板渲染，将TTFeedAd设置到渲染监听器中
                feedAd.setExpressRenderListener(renderListener);
                //调用render开始渲染广告
                feedAd.render();
            } else {
                //自渲染代码逻辑
                View view = NativeAdViewBuilder.buildAdView(feedAd, activity, null, adInteractionListener);
                // A self-rendered view has no render step, so it is attached at once; it is
                // detached from any old parent first, because a View can have only one parent.
                if (view != null && group != null) {
                    ViewUtils.detachFromParent(view);
                    group.removeAllViews();
                    group.addView(view);
                }
            }
        }
    }

    /**
     * Always uses type CSJ_FEED and passes no StatusCallback, so only the delegate hooks see
     * events; the raw ID is resolved by PlacementHelper before the checks in loadAndShowAdInner.
     */
    public void loadAndShowAd(Activity activity, ViewGroup bannerContainer, int imageWidth, int imageHeight, String placementId) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        AdLog.info("loadAnsShowAd" + "   placementId:" + placementId);
        loadAndShowAdInner(activity, imageWidth, imageHeight, bannerContainer, PlacementHelper.getPlacementId(placementId), AdsResourceEnum.CSJ_FEED, null, false);
    }
}
