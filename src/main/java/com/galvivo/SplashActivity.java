/*
 * Runs the start-up screen: it checks that the server is reachable, fetches remote config,
 * initializes the ad SDK and a secondary key, shows a splash ad, and opens MainTabActivity once
 * start-up is judged done. A CountDownLatch of two is awaited on a pool thread. A successful key
 * request counts down one, and the splash path counts down the rest: ad close, load or render
 * failure, a 10000 ms load timeout, init failure, or nothing to show. The main-looper uiHandler
 * orders the steps with two message codes: config polling once a second, and the splash step, sent
 * at once when the ad SDK is ready or after a 6000 ms fallback. enterMainTab and onDestroy both
 * null uiHandler, and that null is what turns any later entry into a no-op.
 */
package com.galvivo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.proto.ApiResultProto;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.galvivo.adv.views.AdvSplashView;
import com.galvivo.adv.views.StartUpImageConfig;
import com.galvivo.base.BaseSplashActivity;
import com.galvivo.engineer.AppLogger;
import com.galvivo.engineer.EngineerConfig;
import com.galvivo.module.personal.ServerErrorActivity;
import com.galvivo.request.utils.BackgroundInitializer;
import com.galvivo.request.utils.PreloadManager;
import com.galvivo.request.utils.ResponseDecodeManager;
import com.galvivo.request.utils.StartupReporter;
import com.galvivo.views.widgets.ToastUtils;
import com.galvivo.views.widgets.effect_text.EffectTextView;
import com.huijin.ads.enity.AdsResourceEnum;
import com.tjjiangh.android.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import admanager.AdManager;
import admanager.AdSettingConfig;

import config.ConfigCenter;
import configcenter.ConfigCallback;
import configcenter.RemoteConfig;


import request.RequestObserver;

import server.ServerChecker;

import security.SecondaryKeyManager;

import chat.net.ProtoConvertersKt;
import chat.net.DeepLinkHandler;
import chat.net.AppContext;

import statusbar.StatusBarHelper;

import prefs.Preferences;

import chat.task.ThreadPools;

import ads.splash.listener.SplashVisibilityListener;
import ads.splash.listener.AdEventAdapter;

import settings.DebugFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪屏展示
 */

public class SplashActivity extends BaseSplashActivity {
    /**
     * Views looked up from the layout in initData; onDestroy nulls them.
     */
    private SplashViews views;

    private StatusBarHelper statusBar;
    /**
     * Created in startInitTasks with a count of two; null before that and after onDestroy, so
     * every countDown site checks for null first.
     */
    private CountDownLatch startupLatch;

    /**
     * Created lazily by whichever of onCreate, initData or setupWindow runs first, and cleared in
     * onDestroy.
     */
    WeakReference<Activity> activityRef;

    /**
     * Posted by loadAndShowAd with a 10000 ms delay; cancelTimeout removes it once the load
     * settles.
     */
    private Runnable timeoutRunnable;

    /** 上一次广告加载开始时间，用于判断是否过短并跳过进入首页 */
    private long loadStartTime;
    /** 若为 true，广告加载失败但时长小于5s，则跳过广告 */
    private boolean pendingSkip;

    /**
     * Message code for one config poll; it differs from splashTimeoutWhat so each kind can be
     * removed on its own.
     */
    private static final int configCheckWhat = 1000;
    /**
     * Starts at 1 and is incremented by each config-poll message before the next check.
     */
    private int configCheckCount = 1;
    private static final int splashTimeoutWhat = 1001;
    /**
     * Poll limit, compared against configCheckCount both in checkConfigExist and in the handler.
     */
    private int configCheckMax = 12;

    /**
     * Bound to the main looper, so both message kinds run on the UI thread; nulled by enterMainTab
     * and onDestroy, which drops pending work and stops later posts.
     */
    private Handler uiHandler = new Handler(
            Looper.getMainLooper()) {
        @Override
        public void handleMessage(
                Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            // Config poll: the count is incremented first, so it exceeds 12 only on a message that
            // arrives with the count already at 12 or more.
            if (what == configCheckWhat) {
                configCheckCount++;
                if (configCheckCount > configCheckMax) {
                    // Once the limit is passed, the user is told and one count is given up, so
                    // start-up can still move past this step.
                    StartupReporter.INSTANCE.report("未拉到配置");
                    ToastUtils.getInstance()
                            .show("初始化有点问题，请重启再试吧！");
                    //初始化错误
                    if (startupLatch != null) {
                        Log.e("SplashActivity", "count down -- 1");
                        startupLatch.countDown();
                    }
                } else {
                    // Still under the limit, so checkConfigExist decides again whether to poll or
                    // to initialize.
                    checkConfigExist();
                }
            } else if (what == splashTimeoutWhat) {
                // This message can arrive twice, once sent at once from ad-init success and once
                // from the 6000 ms fallback; splashHandled makes the second arrival a no-op.
                if (!splashHandled) {
                    boolean splashControlLoaded = setupSplashAd();
                    boolean loaded = loadAndShowAd();
                    // When neither a start-up image nor an ad load was set up, nothing else would
                    // count down the splash step, so it is counted down here.
                    if (!splashControlLoaded && !loaded && startupLatch != null) {
                        Log.e(
                                "SplashActivity",
                                "count down -- 无启动图片，无闪屏广告");
                        startupLatch.countDown();
                    }
                    splashHandled = true;
                }
            }
        }
    };

    /**
     * 所有异步初始化完成后进入首页
     */
    private void onAllTasksDone() {
        // Reached on the UI thread once the latch hits zero; enterMainTab ignores it if the close
        // callback or onDestroy already ran.
        enterMainTab();
    }

    /**
     * Reset in initData and set after the first splash step runs.
     */
    private boolean splashHandled = false;

    /**
     * 设置启动图和闪屏
     */
    private boolean setupSplashAd() {
        // With no start-up image configured, nothing is wired and false goes back to the handler,
        // which then relies on the ad load alone.
        if (!checkStartUpImage()) {
            return false;
        }

        views.splashView.setOnSplashEventListener(
                new AdvSplashView.OnSplashEventListener() {
                    @Override
                    public void onSkip() {
                        // A skip counts down only when there is no splash ad to wait for, or when
                        // an early ad failure set pendingSkip; otherwise the ad callbacks give the
                        // count.
                        if (!hasSplashAd() || pendingSkip) {
                            StartupReporter.INSTANCE.report("跳过进入");
                            if (startupLatch != null) {
                                Log.e("SplashActivity", "count down -- 跳过");
                                startupLatch.countDown();
                            }
                        }
                    }
                });
        // The view is told whether an ad will follow, so it can behave differently when one is
        // configured.
        views.splashView.show(hasSplashAd());
        return true;
    }

    /**
     * 加载广告
     */
    private boolean loadAndShowAd() {
        // No splash ad id in the ad settings means there is no load; false tells the handler to
        // count down itself.
        if (!hasSplashAd()) {
            Log.e("SplashActivity", "hasSplashAd: " + hasSplashAd());
            return false;
        }
        // A second call while a load was already requested does nothing and returns false.
        if (splashAdLoaded) {
            Log.e(
                    "SplashActivity",
                    "loadAndShowAdIfNeed no need to load with isSplashAdLoaded = true");
            return false;
        }

        // Safety net: if no load result arrives within 10000 ms, onAdLoadTimeout gives up one
        // count so start-up does not hang.
        if (uiHandler != null) {
            timeoutRunnable = () -> onAdLoadTimeout();
            uiHandler.postDelayed(timeoutRunnable, 10000);
        }
        // 记录开始时间，用于判断加载耗时
        loadStartTime = System.currentTimeMillis();
        AppLogger.d(
                "SplashActivity", "开始加载广告");
        // The ad renders into adContainer; every callback below ends with at most one countDown
        // except success and finish, which leave the count to close or failure.
        AdManager.getInstance().loadSplashAd(
                AppContext.getContext(), views.adContainer,
                new AdEventAdapter() {
                    private void dismissSplash() {
                        views.splashView.dismiss(
                                true);
                    }

                    @Override
                    public void onAdLoadSuccess(
                            String userId,
                            AdsResourceEnum placement) {
                        super.onAdLoadSuccess(
                                userId,
                                placement);
                        AppLogger.d(
                                "SplashActivity",
                                "广告加载成功");
                        // Load success settles the 10000 ms safety net; the count now waits for
                        // the ad's close or render failure.
                        cancelTimeout();
                    }

                    @Override
                    public void onAdLoadFail(
                            CSJAdError error,
                            String userId,
                            AdsResourceEnum placement) {
                        // The failure settles the load, so the 10000 ms timeout must not count
                        // down for it again.
                        cancelTimeout();
                        // Example: a failure 3200 ms after loadStartTime with a start-up image
                        // takes the skip branch, and one at 7000 ms counts down directly.
                        long elapsed = System.currentTimeMillis() - loadStartTime;
                        // 有启动图且 5s 内失败，则关闭闪屏并标记跳过
                        if (checkStartUpImage() && elapsed < 5000) {
                            // The flag lets the splash view's skip handler count down even though
                            // an ad id is configured.
                            pendingSkip = true;
                            runOnUiThread(() -> dismissSplash());
                        } else {
                            if (startupLatch != null) {
                                Log.e(
                                        "SplashActivity",
                                        "count down -- onAdLoadError");
                                startupLatch.countDown();
                            }
                        }
                    }

                    @Override
                    public void onAdClose2(
                            MediationBaseManager manager,
                            AdsResourceEnum placementEnum,
                            boolean inHub) {
                        // Closing the ad ends the splash step.
                        if (startupLatch != null) {
                            Log.e("SplashActivity", "count down -- onAdClosed");
                            startupLatch.countDown();
                            // When the close brings the count to zero, the main tab is entered
                            // here directly; the waiting thread's later entry then does nothing.
                            if (startupLatch.getCount() <= 0) {
                                // Enters at once when this close was the last count, ahead of the
                                // waiting pool thread.
                                enterMainTab();
                            }
                        }
                    }

                    @Override
                    public void onAdRenderFail(
                            CSJAdError error,
                            String userId,
                            AdsResourceEnum placement,
                            boolean supportPreLoad) {
                        // A render failure also ends the splash step, since no close will follow.
                        if (startupLatch != null) {
                            Log.e("SplashActivity", "count down -- onAdPlayError");
                            startupLatch.countDown();
                        }
                    }

                    @Override
                    public void onAdFinish(
                            MediationBaseManager manager,
                            AdsResourceEnum placement,
                            boolean supportPreLoad) {
                        super.onAdFinish(
                                manager,
                                placement,
                                supportPreLoad);
                        AppLogger.d(
                                "SplashActivity",
                                "展示广告");
                    }
                });
        // Set as soon as the load is requested, not on success, so a repeated call cannot start a
        // second load.
        splashAdLoaded = true;
        return true;
    }

    /**
     * Runs on the UI thread through uiHandler, 10000 ms after the load began, unless cancelTimeout
     * removed it first.
     */
    private void onAdLoadTimeout() {
        Log.e("SplashActivity", "广告加载超时 ... ");
        if (startupLatch != null) {
            startupLatch.countDown();
        }
    }

    /**
     * Counts retries for the secondary key request; allows one retry in total.
     */
    private int keyRequestRetries = 0;

    /**
     * 加载二级密钥
     */
    private void requestPublicKey() {
        // Runs on a pool thread from startInitTasks; only onSuccess gives the key's count.
        SecondaryKeyManager.getInstance().requestKey(
                new RequestObserver<ApiResultProto.ApiResult>() {
                    @Override
                    public boolean onError(Throwable throwable) {
                        // The first failure re-sends the request with this same observer, so a
                        // second failure lands here with retries at 1.
                        if (keyRequestRetries < 1) { // 最多重试次数
                            keyRequestRetries++;
                            Log.e(
                                    "SplashActivity",
                                    "二级公钥请求失败，进行第" + keyRequestRetries + "次重试");
                            SecondaryKeyManager.getInstance().requestKey(this);
                            return true;
                        }

                        Log.e(
                                "SplashActivity",
                                "二级公钥请求重试失败，给与提示");
                        // After the retry fails too, only a toast is shown on the UI thread; no
                        // count is given, so the latch keeps at least this one.
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "初始化失败，请退出重试！",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                        return true;
                    }

                    @Override
                    public void onSuccess(ApiResultProto.ApiResult result) {
                        Log.e(
                                "SplashActivity",
                                "二级公钥请求成功");
                        // The key's one count toward the latch of two.
                        if (startupLatch != null) {
                            startupLatch.countDown();
                        }
                    }
                });
    }

    /**
     * Makes initWhenConfigExist run its body once per initData.
     */
    private boolean configInited = false;

    /**
     * 检查配置是否已拉到
     */
    private void checkConfigExist() {
        // Despite its name, this flag means keep waiting: config is still missing and the poll
        // limit is not yet reached.
        boolean initWhenConfigExist =
                ConfigCenter.getInstance()
                        .isConfigMissing()
                        && (configCheckCount
                        < configCheckMax);
        // Example: with the count at 1 and config missing, a poll is posted 1000 ms later; when
        // the count reaches 12 or config arrives, initialization is called instead.
        if (!initWhenConfigExist) {
            AppLogger.d(
                    "SplashActivity",
                    "tryCheckConfigExist initWhenConfigExist=");
            // Once initialization has already run, this call does nothing.
            initWhenConfigExist();
        } else {
            if (uiHandler != null) {
                uiHandler.sendEmptyMessageDelayed(configCheckWhat,
                        1000);
            }
        }
    }

    /**
     * 进入首页
     */
    private void enterMainTab() {
        // The handler is nulled below and in onDestroy, so the main tab is entered once, and
        // never from a destroyed splash.
        if (uiHandler == null) {
            return;
        }
        // Drops pending polls, the splash message and the load timeout before the handler is
        // nulled, since cancelTimeout needs a live handler.
        uiHandler.removeMessages(configCheckWhat);
        uiHandler.removeMessages(splashTimeoutWhat);
        cancelTimeout();
        // From here on, enterMainTab, cancelTimeout and every guarded post do nothing.
        uiHandler = null;
        // An empty token keeps the user on the splash with a toast instead of opening the main
        // tab.
        if (TextUtils.isEmpty(account.TokenManager.getInstance().getToken())) {
            Toast.makeText(getApplicationContext(), "初始化失败，请退出重试！",
                    Toast.LENGTH_SHORT).show();
        } else {
            MainTabActivity.start(this);
            // Finishing means back from the main tab does not return to the splash.
            finish();
            overridePendingTransition(R.anim.anim_fade_in,
                    R.anim.anim_fade_out);
        }
    }

    /**
     * Reset in initData; set once an ad load has been requested.
     */
    private boolean splashAdLoaded = false;

    /**
     * 配置拉到后回调初始化三方
     */
    private void initWhenConfigExist() {
        // Also reached from a failed config fetch, so it may run with whatever config is cached or
        // default.
        if (!configInited) {
            // The ad settings string from remote config is stored in preferences under the same
            // key.
            String adsConfig = ConfigCenter.getInstance()
                    .getString("config.ad.setting", null);
            AppLogger.d("SplashActivity",
                    "initWhenConfigExist indexReward="
                    + AdManager.getInstance()
                    .getAdSetting()
                    .getRewardConfig().indexReward);
            Preferences.getInstance()
                    .putString("config.ad.setting", adsConfig);

            ResponseDecodeManager.INSTANCE.initSecurityConfig();

            // Starts the ad SDK; its callback decides whether the splash step runs early or the
            // start-up path counts down.
            AdManager.getInstance().init(AppContext.getContext(),
                    "As/La7rPBnQ6QbfNBqgJNg==", "As/La7rPBnQ6QbfNBqgJNg==",
                    "GlzfAmdDPDobnmfp5CnPG8lplQhtDE/1egTqWxmokEJD5imtZ6n1IZ/kwF5hPWIBWiP7UguQyWK6h7DRwPzndDH2FxlxR9WWdHi+iFZNEd++qtAZ2c15wULcY538bYgjGwmVDlblvKLkJEXUu74kZZ7ydJznBg6OkDC5sS9pg3JJn/vjEI5Qqb7CE1lH+ZBtaInmNnqvxjJxds11CvlZM9Yj+dS6/fljpLWNjPUVVPeivoKi/pRdf1EDUtmCRjwz/tcTEp51To/cn5OVedN1rrp8D9VQdu1Jc/QitGIm307PsmvgjkZFOP7mj+BcMecdtaCBCW7qKlvvIcO5dV+NkmU8hBQ67ijgcUJUe28bSydtoZ0bazXt7vJpvFxM8DTuZiT8jawX6QfmFJc8G1gSyq6PL9CAKB5ZH90CygSPd/mixJVbADkoCmTbwan43SETm7nhbv2k528Z27IzIvxIC7undLqPnEWNXEVt0v0LTXlC9yufw5W0db9K7E9wc29O7h39w8EkND48VClmIEhy5AYXK/DXKvuUQd7iF4TJdtaIOpT4o+PQUpVwqsYyLG1oey3xWkF3DJOhlTMyBokZnUc/RgMf5SNeYrbmmW5oaqSxuYgAqviyeCkSJUxjv+voHWgV+42yjwE50PRhdPYx3pOBzJitLuGO0hrSgiyVeOALskATtscEhiDpHLJ1fFlfgGXXe/Fgmm42v3fkyecUQ76GEMPvd4519vrhu0n/nkHKvqdul376MBDfdbAGu4Lqih/kOgQ9p1s4CL5ySyjLi2YBkDvR50z268H+loDqROgnoGjcV20zwfjxYAhtn0EO28x3DA1sMMKYguoB1WZDvB89nneva2+6WGXjiYQnoPb8YFMufEMe7jKMvGmfn4lGNGUT+afutinbvPtFfscVJsxb53fNI98NuJgannzXZNl0ZnHaqxTM+mpn8z/JUlaWBJtmxJNXWaBOO+GPglKJwsEGJ4Uq5rFDkOZ7RLOtQFeAULsC2lBJ1KT1WBu5r39l82oeIWkHvMpFau9QrrHgvGKSk/nzygvGpWXhRekL+PJ5QpqKTLi0F0pDWp2qhGza9aoAYRv/gi63E+haOE//kJ0ClB05U1uKOWkUMDIBZ8ECz8trus8GdDpBt80GqAk2",
                    new SplashVisibilityListener() {
                        @Override
                        public void onInitSuccess(boolean sdkReady) {
                            AppLogger.d("SplashActivity", "广告初始化成功");
                            // When the SDK is ready, the pending 6000 ms fallback is replaced by
                            // an immediate splash message.
                            if (uiHandler != null) {
                                uiHandler.removeMessages(splashTimeoutWhat);
                                uiHandler.sendEmptyMessage(splashTimeoutWhat);
                            }
                        }

                        @Override
                        public void onInitFail() {
                            AppLogger.d("SplashActivity", "广告初始化失败");
                            if (uiHandler != null) {
                                // This failure counts the splash step down, so the 6000 ms
                                // fallback must not run it and count down again.
                                uiHandler.removeMessages(splashTimeoutWhat);
                            }
                            // A failed SDK init gives up the splash step's count, since no ad will
                            // load.
                            if (startupLatch != null) {
                                Log.e("SplashActivity", "count down -- 3");
                                startupLatch.countDown();
                            }
                        }
                    });
            // Set before the fallback is posted, so a config callback arriving later skips this
            // body.
            configInited = true;

            if (uiHandler != null) {
                // Fallback: the splash step runs after 6000 ms even if the SDK reports neither
                // success nor failure.
                uiHandler.sendEmptyMessageDelayed(splashTimeoutWhat, 6000);
            }
        }
    }

    /**
     * 检查是是否需要显示启动图
     */
    private boolean checkStartUpImage() {
        // Reads the start-up image config under app.config.starupPic, defaulting to null when it
        // is absent.
        StartUpImageConfig startUpImageConfig = ConfigCenter.getInstance()
                .getConfig(
                        "app.config.starupPic",
                        StartUpImageConfig.class,
                        null);
        if (startUpImageConfig != null && startUpImageConfig.isEnabled()) {
            startUpImageConfig.getImageInfo();
        }
        return false;
    }

    /** 等待所有初始化任务 */
    private void awaitTasksAsync() {
        // Without a latch there is nothing to wait for, and no thread is started.
        if (startupLatch != null) {
            // The wait blocks, so it runs on a pool thread instead of the UI thread.
            ThreadPools.execute(() -> waitForAllTasks());
        }
    }

    /** 等待所有初始化任务 */
    private void waitForAllTasks() {
        try {
            Log.e("SplashActivity", "等待所有任务完成");
            // Blocks until the count reaches zero, which is why this runs on a pool thread and the
            // result is posted back to the UI thread. onDestroy counts it down to let this thread
            // go. If interrupted, the main tab is never entered from here.
            startupLatch.await();
            Log.e("SplashActivity", "所有任务完成");
            // Goes back to the UI thread before any activity work is done.
            runOnUiThread(() -> onAllTasksDone());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /** 开始初始化任务 */
    private void startInitTasks() {
        // Clears any stored errors for these two services before start-up begins.
        ServerChecker.clearError("watchTogether");
        ServerChecker.clearError("pointService");

        // 配置
        fetchConfig();

        // 后台任务
        ThreadPools.execute(()-> SplashActivity.initBackgroundTasks());

        // 二级密钥
        SecondaryKeyManager.getInstance()
                .reset();
        Log.e(
                "SplashActivity",
                "开始请求二级公钥");

        // The key request runs off the UI thread; its success is one of the latch's two counts.
        ThreadPools.execute(() -> requestPublicKey());

        // 等待所有初始化任务
        startupLatch = new CountDownLatch(2);
        // The latch of two is created just before this call, after the config fetch and key
        // request have already started; callbacks arriving earlier find it null and skip their
        // countDown.
        awaitTasksAsync();
    }

    /** 后台初始化任务 */
    private static void initBackgroundTasks() {
        // Runs on a pool thread; any exception is swallowed, and no count depends on it.
        try {
            BackgroundInitializer.INSTANCE.init();

            // 通用分类预加载
            PreloadManager.INSTANCE.loadCateListAsync(ProtoConvertersKt::parseCateList);

        } catch (Exception ignored) {
        }
    }

    /** 判断是否有闪屏广告 */
    private boolean hasSplashAd() {
        // True only when ad settings exist and hold a non-empty splash ad id.
        AdSettingConfig adSettingConfig =
                AdManager.getInstance().getAdSetting();
        return adSettingConfig != null
                && !TextUtils.isEmpty(adSettingConfig.getSplashAdId());
    }

    /** 取消超时 */
    private void cancelTimeout() {
        // A no-op once enterMainTab or onDestroy has nulled the handler, since removing the
        // callback would then have nowhere to act.
        if (timeoutRunnable != null && uiHandler != null) {
            uiHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * 获取配置
     */
    private void fetchConfig() {
        // The log switch comes from the engineer config.
        AppLogger.setEnabled(
                EngineerConfig.load().enableLog);
        DebugFlags.setEnabled(true);
        // Both outcomes lead to initWhenConfigExist, so start-up continues even if the fetch
        // fails.
        ConfigCenter.getInstance()
                .requestConfig(
                        new ConfigCallback() {
                            @Override
                            public void onAcquireConfigFail() {
                                AppLogger.d(
                                        "SplashActivity",
                                        "onAcquireConfigFail isConfigInited=" + configInited);
                                // On a first failure, it initializes at once; if initialization
                                // already ran, it falls back to polling through checkConfigExist.
                                if (!configInited) {
                                    initWhenConfigExist();
                                } else {
                                    checkConfigExist();
                                }
                            }

                            @Override
                            public void onAcquireConfigSuccess(@NonNull RemoteConfig remoteConfig) {
                                AppLogger.d(
                                        "SplashActivity",
                                        "onAcquireConfigSuccess");
                                // If initialization already ran, this repeat does nothing.
                                initWhenConfigExist();
                            }
                        });
    }

    @Override
    protected void initData() {
        // Resets the per-run flags, so a new initData can load the ad and handle the splash step
        // again.
        splashAdLoaded = false;
        configInited = false;
        splashHandled = false;

        if (activityRef == null) {
            activityRef = new WeakReference<>(this);
        }

        // Looks up the views, so the layout must already be set as the content view.
        views = new SplashViews(activityRef.get());

        setupWindow(activityRef.get());

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // 二级密钥
        SecondaryKeyManager.getInstance().init();
        // A ready server skips the check; even then, having no network sends the user to the error
        // screen instead of starting.
        if (ServerChecker.getInstance().isReady()) {
            if (!network.NetworkUtils.isAvailable(AppContext.getApplication())) {
                Log.e("SplashActivity", "-------------1");
                ServerErrorActivity.Companion.start(this);
                finish();
            } else {
                startInitTasks();
            }
        } else {
            // Otherwise it waits for the server check; failure finishes the splash, and success
            // starts the same init tasks.
            ServerChecker.getInstance().check(new ServerChecker.CheckCallback() {
                @Override
                public void onFail() {
                    Log.e("SplashActivity", "---------2222----1");
                    ServerErrorActivity.Companion.start(SplashActivity.this);
                    finish();
                }

                @Override
                public void onSuccess() {
                    startInitTasks();
                }
            });
        }
    }

    @Override
    public void setupWindow(Context context) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(this);
        }
        // White status bar, fitted to system windows, in full-screen mode.
        statusBar = StatusBarHelper.with(activityRef.get());
        statusBar.statusBarColor(com.kwad.sdk.R.color.white);
        statusBar.fitsSystemWindows(true);
        statusBar.fullScreen();
        statusBar.init();
        WindowManager.LayoutParams attributes =
                getWindow().getAttributes();
        // From Android P on, content is laid out into the display cutout along the short edges.
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams
                            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(attributes);
        // Hides the status bar on top of the helper's full-screen setting.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the session store value each time the splash is created.
        settings.SessionStore.getInstance().setValue("");
        if (activityRef == null) {
            activityRef = new WeakReference<>(this);
        }
    }

    @Override
    protected void onDestroy() {
        pendingSkip = false;
        // Undoes the register made in initData.
        EventBus.getDefault().unregister(this);
        ServerChecker.getInstance().release();
        AdManager.getInstance().removeSplashListener();
        AdManager.getInstance().release();
        if (statusBar != null) {
            statusBar.destroy();
            statusBar = null;
        }
        if (activityRef != null) {
            activityRef.clear();
        }
        // Removing all callbacks and messages cancels the polls, the splash step and the load
        // timeout; nulling the handler makes enterMainTab a no-op.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (views.adContainer != null) {
            views.adContainer = null;
        }
        if (views != null) {
            views = null;
        }
        if (startupLatch != null) {
            // Lets the waiting pool thread go; enterMainTab then does nothing.
            while (startupLatch.getCount() > 0) {
                startupLatch.countDown();
            }
            // Nulled after draining, so late callbacks skip their countDown.
            startupLatch = null;
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread by EventBus; the event data is handed to the deep-link handler
     * with this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(
            download.DownloadEvent event) {
        DeepLinkHandler.handle(
                this, event.data);
    }

    /**
     * 返回键直接关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the splash at once and consumes the key, without waiting for start-up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回布局id
     */
    @Override
    protected int getLayoutId() {
        // Layout holding the three views that SplashViews looks up.
        return R.layout.welcome_activity2;
    }

    /**
     * Holds the views that the splash and ad code use, looked up once by id.
     */
    static class SplashViews {
        FrameLayout adContainer;
        AdvSplashView splashView;
        EffectTextView effectText;

        /**
         * findViewById returns null for any id missing from the current content view.
         */
        SplashViews(Activity activity) {
            splashView = activity.findViewById(R.id.iv_startup_image);
            effectText = activity.findViewById(R.id.effect_text);
            adContainer = activity.findViewById(R.id.fl_ad_container);
        }
    }
}
