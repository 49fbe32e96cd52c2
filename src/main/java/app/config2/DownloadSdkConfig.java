/*
 * Holds the download subsystem's configuration as process-wide static state: callers register
 * collaborators through the setters, and the rest of the code reads them back through the getters.
 * Some getters create and keep a default or no-op implementation on their first call, so they
 * never return null, while the others return whatever was stored, which stays null until its
 * setter runs. A Context must be stored through init or setAppContext before getContext or
 * getDefaultSavePath is used, and isInitialized reports whether five required collaborators are
 * present. Settings come from the registered settings provider, falling back to one shared empty
 * JSONObject.
 */
package app.config2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.socialbase.appdownloader.OooO00o_2;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.u.d;

import java.io.File;

import app.download.api.CleanupPolicy;
import app.download.api.DataStrategy;
import app.download.api.DbExecutor;
import app.download.api.DownloadCallback;
import app.download.api.DownloadConfigProvider;
import app.download.api.DownloadInterceptor;
import app.download.api.DownloadPolicy;
import app.download.api.DownloadRequestBuilder;
import app.download.api.DownloadTracker;
import app.download.api.EventReporter;
import app.download.api.InstallHandler;
import app.download.api.MessageHandler;
import app.download.api.NotificationHandler;
import app.download.api.ProcessHandler;
import app.download.api.ReserveWifiHandler;
import app.download.api.SessionBase;
import app.download.api.SettingsProvider;
import app.download.api.StatusCallback;

import app.download.log.ErrorReporter;

import app.download.impl.DefaultDataStrategy;
import app.download.impl.DefaultMessageHandler;

import app.download.AppInfo;

import app.download.listener.DownloadEventListener;
import app.download.listener.DownloadListener;

import org.json.JSONObject;

public class DownloadSdkConfig {

    /**
     * Every collaborator lives in a static field, so one configuration is shared by all callers in
     * the process, and a later setter call replaces the earlier value for everyone.
     */
    private static StatusCallback statusCallback;

    private static DownloadCallback downloadCallback;

    private static DownloadRequestBuilder sdkCallback;

    private static DownloadInterceptor downloadInterceptor;

    private static DbExecutor dbExecutor;

    private static EventReporter eventReporter;

    private static DownloadEventListener downloadEventListener;

    private static CleanupPolicy cleanupPolicy;

    private static DownloadPolicy downloadPolicy;

    private static InstallHandler installHandler;

    private static SettingsProvider settingsProvider;

    private static DataStrategy dataStrategy;

    private static ErrorReporter errorLogger;

    private static NotificationHandler notificationHandler;

    private static DownloadTracker downloadTracker;

    private static MessageHandler messageHandler;

    private static DownloadConfigProvider downloadConfigProvider;

    private static ReserveWifiHandler reserveWifiHandler;

    /**
     * Must be set for isInitialized to return true; getUrlFileNameCache hands back this field as
     * stored.
     */
    private static SessionBase urlFileNameCache;

    private static ProcessHandler processHandler;

    private static Context appContext;

    private static AppInfo downloadConfig;
    /**
     * The single instance returned by getSettings whenever no provider is set or the provider
     * yields null, so every such caller receives the same object.
     */
    public static final JSONObject emptySettings = new JSONObject();

    public static void setDownloadCallback(@NonNull DownloadCallback downloadCallback) {
        DownloadSdkConfig.downloadCallback = downloadCallback;
    }

    public static DownloadEventListener getDownloadEventListener() {
        if (downloadEventListener == null) {
            // An anonymous listener whose callback does nothing is created once and kept, letting
            // callers notify it without a null check.
            downloadEventListener = new DownloadEventListener() {
                @Override
                public void d(b info, d progress, int status) {
                }
            };
        }
        return downloadEventListener;
    }

    @NonNull
    public static MessageHandler getMessageHandler() {
        if (messageHandler == null) {
            messageHandler = new DefaultMessageHandler();
        }
        return messageHandler;
    }

    public static ReserveWifiHandler getReserveWifiHandler() {
        return reserveWifiHandler;
    }

    public static ProcessHandler getProcessHandler() {
        return processHandler;
    }

    /**
     * Unlike setAppContext, init throws IllegalArgumentException for a null context or one without
     * an application context, and it overwrites any context already stored.
     */
    public static void init(Context context) {

        if (context == null || context.getApplicationContext() == null) {
            throw new IllegalArgumentException("Context is null");
        }

        // Keeping the application context rather than the given one keeps this static field from
        // holding a shorter-lived context such as an Activity.
        DownloadSdkConfig.appContext = context.getApplicationContext();
    }


    public static NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    /**
     * Forwards the key unchanged to OooO00o_2.OoooO00(); the key is not checked here.
     */
    public static void removeDownloadTask(String downloadKey) {
        OooO00o_2.OoooO00().OooOo(downloadKey);
    }

    public static void setNotificationHandler(@NonNull NotificationHandler notificationHandler) {
        DownloadSdkConfig.notificationHandler = notificationHandler;
    }

    public static void setUrlFileNameCache(SessionBase cache) {
        urlFileNameCache = cache;
    }

    public static void setMessageHandler(@NonNull MessageHandler messageHandler) {
        DownloadSdkConfig.messageHandler = messageHandler;
    }

    public static void setDownloadTracker(DownloadTracker downloadTracker) {
        DownloadSdkConfig.downloadTracker = downloadTracker;
    }

    public static void setDataStrategy(@NonNull DataStrategy dataStrategy) {
        DownloadSdkConfig.dataStrategy = dataStrategy;
    }

    public static void setSettingsProvider(@NonNull SettingsProvider settingsProvider) {
        DownloadSdkConfig.settingsProvider = settingsProvider;
    }

    public static void setReserveWifiHandler(@NonNull ReserveWifiHandler reserveWifiHandler) {
        DownloadSdkConfig.reserveWifiHandler = reserveWifiHandler;
    }

    public static void setErrorLogger(ErrorReporter errorLogger) {
        DownloadSdkConfig.errorLogger = errorLogger;
    }

    public static void addDownloadListener(DownloadListener listener) {
        OooO00o_2.OoooO00().OooOoO0(listener);
    }

    public static void setDownloadConfig(@NonNull AppInfo downloadConfig) {
        DownloadSdkConfig.downloadConfig = downloadConfig;
    }

    public static DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }

    /**
     * The first stored context wins: once appContext is set, later calls are ignored, and a null
     * context or one with a null application context is skipped without an error.
     */
    public static void setAppContext(Context context) {
        if (DownloadSdkConfig.appContext != null) {
            return;
        }
        if (context != null && context.getApplicationContext() != null) {
            DownloadSdkConfig.appContext = context.getApplicationContext();
        }
    }

    @NonNull
    public static CleanupPolicy getCleanupPolicy() {
        if (cleanupPolicy == null) {
            // The anonymous class has an empty body, which compiles only if CleanupPolicy declares
            // no abstract methods, so the interface's own default methods apply; the same holds
            // for the install handler and config provider defaults below.
            cleanupPolicy = new CleanupPolicy() {
            };
        }
        return cleanupPolicy;
    }

    public static DownloadInterceptor getDownloadInterceptor() {
        return downloadInterceptor;
    }

    public static DownloadPolicy getDownloadPolicy() {
        return downloadPolicy;
    }

    @NonNull
    public static InstallHandler getInstallHandler() {
        if (installHandler == null) {
            installHandler = new InstallHandler() {
            };
        }
        return installHandler;
    }

    @NonNull
    public static ErrorReporter getErrorLogger() {
        if (errorLogger == null) {
            // The default reporter discards every throwable and message, so errors are lost until
            // setErrorLogger stores another one.
            errorLogger = new ErrorReporter() {
                @Override
                public void d(Throwable throwable, String message) {
                }
            };
        }
        return errorLogger;
    }

    public static EventReporter getEventReporter() {
        return eventReporter;
    }

    /**
     * Only the notification handler, reserve-WiFi handler, settings provider, download callback
     * and URL file name cache are checked; the context and the collaborators with lazy defaults
     * are not part of this test.
     */
    public static boolean isInitialized() {
        return notificationHandler != null
                && reserveWifiHandler != null
                && settingsProvider != null
                && downloadCallback != null
                && urlFileNameCache != null;
    }

    @Nullable
    public static DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public static DbExecutor getDbExecutor() {
        return dbExecutor;
    }

    @NonNull
    public static DownloadConfigProvider getDownloadConfigProvider() {
        if (downloadConfigProvider == null) {
            downloadConfigProvider = new DownloadConfigProvider() {
            };
        }
        return downloadConfigProvider;
    }

    @Nullable
    public static DownloadRequestBuilder getSdkCallback() {
        return sdkCallback;
    }

    @NonNull
    public static AppInfo getDownloadConfig() {
        if (downloadConfig == null) {
            // Built from the builder's defaults on first call and then kept; a later
            // setDownloadConfig call replaces it.
            downloadConfig = new AppInfo.AppInfoBuilder().build();
        }
        return downloadConfig;
    }

    @NonNull
    public static JSONObject getSettings() {
        // settingsProvider.d() is called up to twice, once for the null test and once for the
        // returned value.
        if (settingsProvider != null && settingsProvider.d() != null) {
            return settingsProvider.d();
        }
        return emptySettings;
    }

    @NonNull
    public static DataStrategy getDataStrategy() {
        if (dataStrategy == null) {
            dataStrategy = new DefaultDataStrategy();
        }
        return dataStrategy;
    }

    /**
     * Returns the absolute path of the directory for downloads, or null when any step throws, for
     * example when no context is stored or getExternalFilesDir yields null.
     */
    public static String getDefaultSavePath() {
        try {
            int targetSdk = getContext().getApplicationInfo().targetSdkVersion;

            // Because && binds tighter than ||, the app-specific directory is chosen on Android 10
            // or later when the target SDK is 29 without legacy external storage, or when it is
            // above 29; for example a device at API 30 with targetSdk 30 takes this branch, while
            // targetSdk 29 with legacy storage falls through.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && (targetSdk == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
                    || targetSdk > Build.VERSION_CODES.Q)) {
                return getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            }

            // Otherwise the shared external storage root is joined with the default_save_dir_name
            // setting, using the built-in name when that setting is absent.
            return Environment.getExternalStorageDirectory().getPath()
                    + File.separator + getSettings().optString("default_save_dir_name", "ByteDownload");
        } catch (Throwable ignore) {
        }
        return null;
    }

    public static StatusCallback getStatusCallback() {
        return statusCallback;
    }

    @NonNull
    public static SessionBase getUrlFileNameCache() {
        return urlFileNameCache;
    }


    /**
     * Throws IllegalArgumentException until init or setAppContext has stored a context.
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalArgumentException("Context is null");
        }
        return appContext;
    }

    public static String getSdkVersion() {
        return "1.7.0";
    }
}
