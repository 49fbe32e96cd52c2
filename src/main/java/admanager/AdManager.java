/*
 * Starts the ad SDK and shows the splash ad. init builds the SDK config, starts the SDK and
 * reports the outcome to a SplashVisibilityListener. loadSplashAd reads the splash placement from
 * the config centre and hands it, with the container, to the shared SplashAdManager. The splash
 * listener is stored on SplashAdManager, so it stays set until removeSplashListener clears it, and
 * release frees the splash manager.
 */
package admanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.SplashAdManager;
import ads.splash.listener.AdEventListener;
import ads.splash.listener.SplashVisibilityListener;
import config.ConfigCenter;
import json.JsonParser;

import java.lang.ref.WeakReference;

/**
 * The ads of the app: starts the ad SDK and loads the splash ad through SplashAdManager, with the
 * placements of config "config.ad.setting".
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private WeakReference<Activity> pageActivity;

    public static AdManager getInstance() {
        return instance;
    }

    /** The app id, app name and mediation config go to the SDK as they are given. */
    public void init(Context context, String appId, String appName, String mediationConfig, SplashVisibilityListener listener) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .setMediationConfig(mediationConfig)
                .build();
        TTAdSdk.init(context, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Success still passes along whether the SDK reports itself ready, so the listener
                // can receive false here.
                listener.onInitSuccess(TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                listener.onInitFail();
            }
        });
    }

    public AdSettingConfig getAdSetting() {
        String json = ConfigCenter.getInstance().getString("config.ad.setting", null);
        // A missing or empty config skips parsing, and a parse that yields null also ends in the
        // default below, so callers always get a non-null setting.
        AdSettingConfig setting = TextUtils.isEmpty(json) ? null : JsonParser.getInstance().fromJson(json, AdSettingConfig.class);
        return setting == null ? new AdSettingConfig() : setting;
    }

    public void loadSplashAd(Context context, FrameLayout container, AdEventListener listener) {
        // The delegate is set before loading so that events raised while loading reach this
        // listener; it replaces any earlier delegate.
        SplashAdManager.getInstance().setDelegate(listener);
        SplashAdManager.getInstance().loadAndShowAd(context, container, getAdSetting().getSplashAdId());
    }

    /** Keeps the activity that page ads (feed, interstitial: not in this build) show over. */
    public void attach(Activity activity) {
        pageActivity = new WeakReference<>(activity);
    }

    public void removeSplashListener() {
        SplashAdManager.getInstance().setDelegate(null);
    }

    public void release() {
        SplashAdManager.getInstance().release();
    }
}
