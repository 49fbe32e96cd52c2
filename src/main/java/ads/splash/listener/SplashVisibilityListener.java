package ads.splash.listener;

/**
 * Reports whether skipping is enabled, and separately when the splash is dismissed.
 */
public interface SplashVisibilityListener {
    void onResult(boolean enableSkip);

    void onDismiss();
}
