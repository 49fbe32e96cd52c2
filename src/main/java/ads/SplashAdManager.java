/*
 * Loads a splash ad from the ad SDK and shows it inside a container the caller supplies, using one
 * shared instance. loadAndShowAd stores the container and normalizes the placement ID.
 * loadAndShowInner checks the inputs and posts to the container so that its size is known.
 * loadSplashAd then requests an ad of that size with the stored timeout. The load listener shows
 * the ad only after it renders, attaching the splash view and the event listener, and the show,
 * click and close events go to inherited callbacks. Closing calls release, which destroys the
 * mediation manager and clears the ad, the listeners, the delegate and the container.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.huijin.ads.enity.AdsResourceEnum;

import ads.splash.listener.StatusCallback;

import ads.util.AdLog;
import ads.util.PlacementHelper;
import ads.util.ViewUtils;

/**
 * 广告管理器，负责广告单例、加载与显示、以及播放和渲染关键节点事件
 */
public class SplashAdManager extends AdListenerDelegate {
    // 广告实例
    private CSJSplashAd splashAd;
    // 广告加载监听器
    private TTAdNative.CSJSplashAdListener loadListener;
    // 广告事件监听器
    private CSJSplashAd.SplashAdListener splashAdListener;

    // 中台请求参数类
    private MediationSplashRequestInfo mediationRequestInfo;

    // 用于接收父窗口
    private ViewGroup parentContainer;
    // 开屏超时控制，默认五秒
    private int splashTimeout = 5 * 1000;
    // 当前窗口唯一实例
    private static SplashAdManager manager;

    /**
     * Private so that instances come only from getInstance, which means every caller shares the
     * same ad, listener and container fields.
     */
    private SplashAdManager() {

    }

    /**
     * 获取单例实例
     */
    public static SplashAdManager getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still create a single instance; every call takes the lock, not only the first.
        synchronized (SplashAdManager.class) {
            if (manager == null) {
                manager = new SplashAdManager();
            }
        }
        return manager;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd(Context context, int containerW, int containerH, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback statusCallback) {
        // Runs from the posted runnable with the container's current pixel size, which may be 0 if
        // the view has no size yet; the listeners are rebuilt before the load call because
        // loadListener is passed to it and replaces any listener from an earlier load.
        AdLog.info("doLoadSplashAd");
        // 设置中台参数，开屏预加载
        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder();

        // 如果有中台参数类，则传入
        if (mediationRequestInfo != null) {
            // release does not clear mediationRequestInfo, so once setMediationRequestInfo has
            // run, its value is attached to every later request.
            mediationAdSlotBuilder.setMediationSplashRequestInfo(mediationRequestInfo);
        }

        MediationAdSlot mediationAdSlot = mediationAdSlotBuilder
                // 开屏预加载
                .setSplashPreLoad(true)
                .build();

        // 设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setImageAcceptedSize(containerW, containerH)
                .setMediationAdSlot(mediationAdSlot)
                .build();
        // 获取广告管理器，构建广告请求
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        // 构建广告监听器，接收回调结果
        createListeners(placementId, adsTypeEnum, statusCallback);
        // 开始加载
        ttAdNative.loadSplashAd(adSlot, loadListener, splashTimeout);
    }

    /**
     * 创建广告监听器
     */
    private void createListeners(String placementId, AdsResourceEnum adsTypeEnum, StatusCallback statusCallback) {
        // loadListener： 开屏广告加载监听器
        loadListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // The event name sent here is "SplashAd onSplashLoadFail", and the error then goes
                // to the inherited onAdLoadFail with the placement and type captured from this
                // load.
                AdLog.debug("SplashAd onSplashLoadFail" + " errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                if (statusCallback!=null){
                    statusCallback.onEvent("SplashAd onSplashLoadFail", csjAdError.getMsg());
                }
                onAdLoadFail(csjAdError, placementId, adsTypeEnum);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // A load success only reports; nothing is shown until onSplashRenderSuccess
                // delivers a rendered ad.
                AdLog.debug("SplashAd onSplashLoadSuccess");
                if (statusCallback!=null){
                    statusCallback.onEvent("SplashAd onSplashLoadSuccess","");
                }
                onAdLoadSuccess(placementId, adsTypeEnum);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                // A render failure is reported to statusCallback as "onError" and, like a load
                // failure, to onAdLoadFail; splashAd is left as it was, so no view is attached.
                AdLog.debug("SplashAd onSplashRenderFail" + " errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                if (statusCallback!=null){
                    statusCallback.onEvent("onError",csjAdError.getMsg());
                }
                onAdLoadFail(csjAdError, placementId, adsTypeEnum);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // The rendered ad is stored in splashAd before showSplashAd runs, because
                // showSplashAd reads the field and not this parameter.
                AdLog.debug("SplashAd onSplashRenderSuccess");
                if (statusCallback!=null){
                    statusCallback.onEvent("onSplashRenderSuccess", "");
                }
                // 渲染完成后保存广告实例并直接展示
                SplashAdManager.this.splashAd = splashAd;
                SplashAdManager.this.showSplashAd(placementId, statusCallback);
            }
        };

        // splashAdListener：开屏广告事件监听器
        splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd splashAd) {
                // The mediation manager is null if release ran before this callback. The show is
                // reported through onAdFinish with isRewardAd false, then onAdShow2.
                AdLog.debug("SplashAd onSplashAdShow");
                if (statusCallback!=null){
                    statusCallback.onEvent("onSplashAdShow","");
                }
                // 获取当前广告实例
                MediationSplashManager manager = SplashAdManager.this.splashAd != null ? SplashAdManager.this.splashAd.getMediationManager() : null;
                // 通知广告展示完成
                onAdFinish(manager, adsTypeEnum, false);
                onAdShow2(manager, adsTypeEnum, false);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
                // Clicks are not sent to statusCallback; only onAdClick2 receives them, with false
                // for inHub.
                AdLog.debug("SplashAd onSplashAdClick");
                // 获取当前广告实例
                MediationSplashManager manager = SplashAdManager.this.splashAd != null ? SplashAdManager.this.splashAd.getMediationManager() : null;
                // 通知广告被点击
                onAdClick2(manager, adsTypeEnum, false);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                // The mediation manager must be read and onAdClose2 sent before release, because
                // release destroys that manager and sets splashAd to null; closeType is not used.
                AdLog.debug("SplashAd onSplashAdClose");

                // 获取当前广告实例
                MediationSplashManager manager = SplashAdManager.this.splashAd != null ? SplashAdManager.this.splashAd.getMediationManager() : null;
                // 关闭当前广告
                onAdClose2(manager, adsTypeEnum, false);
                // 释放当前广告关联资源
                release();
            }
        };
    }

    /**
     * 在父窗口加载开屏广告
     */
    private void loadAdInContainer(Context context, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback statusCallback) {
        // Checked again here because release may have cleared the container between the post and
        // this run; in that case the load is skipped without a message.
        if (parentContainer != null) {
            // 父窗口获取宽度、高度
            int containerW = parentContainer.getWidth();
            int containerH = parentContainer.getHeight();
            AdLog.warn("parentContainer width:" + containerW);
            AdLog.warn("parentContainer height:" + containerH);

            // 有父窗口尺寸开始加载广告
            loadSplashAd(context, containerW, containerH, placementId, adsTypeEnum, statusCallback);
        }
    }

    /**
     * The checks run in the order type, placement, container, and each one logs and returns early;
     * only an empty or "0" placement ID also shows a toast, so a placement of "0" stops with the
     * toast and no request is made.
     */
    private void loadAndShowInner(Context context, String placementId, AdsResourceEnum adsTypeEnum, StatusCallback statusCallback) {
        // 广告类型空，返回
        if (adsTypeEnum == null) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            return;
        }
        // 无广告ID时，不加载
        if (TextUtils.isEmpty(placementId) || "0".equals(placementId)) {
            AdLog.warn("loadAnsShowAdInner, but adsTypeEnum is null");
            Toast.makeText(context, "placementId 为空，当前广告位没有开启", Toast.LENGTH_SHORT).show();
            return;
        }

        if (parentContainer == null) {
            AdLog.warn("parentContainer is null");
            return;
        }
        AdLog.info("loadAnsShowAdInner SplashAd Id:" + placementId);
        // 此方法调用后才能拿到尺寸
        parentContainer.post(() -> loadAdInContainer(context, placementId, adsTypeEnum, statusCallback));
    }


    /**
     * 播放开屏广告
     */
    private void showSplashAd(String placementId, StatusCallback statusCallback) {
        // Called from onSplashRenderSuccess; the event listener is attached even if the container
        // has been cleared, in which case no view is added.
        AdLog.info("showSplashAd");
        // 空判断
        if (splashAd == null) {
            AdLog.debug("请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // 广告事件设置事件监听
        splashAd.setSplashAdListener(splashAdListener);

        // 最后拿到 showView
        if (parentContainer != null) {
            // 拿到广告View
            View showView = splashAd.getSplashView();
            // A view can have only one parent and addView throws if the child already has one, so
            // the splash view is detached first.
            ViewUtils.detachFromParent(showView);
            // 先清除旧View，然后添加新View
            parentContainer.removeAllViews();
            parentContainer.addView(showView);
        }
    }

    /**
     * 开始请求广告
     */
    public void loadAndShowAd(Context context, ViewGroup container, String placementId) {
        // The public entry point; it passes null for statusCallback, so the null checks in the
        // listeners skip status events on this path, and the container replaces any set by an
        // earlier call.
        AdLog.info("loadAndShowAd SplashAd");

        // 设置广告容器
        parentContainer = container;
        // 处理广告ID
        placementId = PlacementHelper.getPlacementId(placementId);
        // 开始加载广告
        loadAndShowInner(context, placementId, AdsResourceEnum.CSJ_SPLASH, null);
    }

    /**
     * 释放当前实例
     */
    public void release() {
        // 如果广告实例存在，并且有中台，则销毁
        if (splashAd != null) {
            // The mediation manager is destroyed before the reference is dropped; events that
            // arrive later find splashAd null and pass on a null manager.
            if (splashAd.getMediationManager() != null) {
                splashAd.getMediationManager().destroy();
            }
            splashAd = null;
        }
        // 清除加载监听器
        if (loadListener != null) {
            // The ad-related fields are cleared so that a later load starts fresh; splashTimeout
            // and mediationRequestInfo are kept.
            loadListener = null;
        }

        // 清除事件监听器
        if (splashAdListener != null) {
            splashAdListener = null;
        }

        // The inherited delegate field is also cleared, so it is gone after every close as well as
        // after a direct call.
        if (delegate != null) {
            delegate = null;
        }

        // 清除父容器
        if (parentContainer != null) {
            parentContainer = null;
        }
    }

    /**
     * 设置加载超时时间
     */
    public void setTimeout(int timeout) {
        // The value is in milliseconds, as the 5 * 1000 default shows; it is read when
        // loadSplashAd starts, so it affects only later loads and survives release.
        splashTimeout = timeout;
    }

    /**
     * 设置中台参数
     */
    public void setMediationRequestInfo(String appId, String placementId) {
        // 此参数为中台代码位ID
        this.mediationRequestInfo = new MediationSplashRequestInfo("pangle", placementId, appId, "") {
        };
    }

}
