package ads.splash.listener;

/**
 * The result of starting the ad SDK: success says whether the SDK is ready, or it failed.
 */
public interface SplashVisibilityListener {
    void onInitSuccess(boolean sdkReady);

    void onInitFail();
}
