/*
 * Wraps a download SDK setup and a task registry behind one lazily built singleton. getInstance
 * builds the manager once, and its constructor runs init to configure the SDK before the event
 * handler is made. Task calls made on the main thread go through SafeExecutor.runQuietly to the
 * shared DownloadProcessor. Lookups of download info choose between an id-based query and a
 * key-plus-package query, while getTask falls back to one shared task when no provider has the id.
 */
package app.download.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.ss.android.socialbase.downloader.downloader.b;
import com.ss.android.socialbase.downloader.downloader.h;

import app.download.task.DownloadTask;

import app.download.listener.DownloadListener;
import app.download.listener.TaskListener;
import app.download.listener.AdModelInfo;
import app.download.listener.NotificationHandler;

import app.download.policy.DownloadPolicyUtils;
import app.download.policy.AdModelOwner;
import app.download.policy.TaskProvider;

import app.download.entry.DownloadTaskEntry;

import app.config2.ReserveWifiListener;
import app.config2.DownloadSdkConfig;

import app.download.resolver.DownloadModelResolver;

import app.util.SafeExecutor;

import app.download.notify.DialogBuilder;
import app.download.notify.NotifyHelper;
import app.download.notify.DownloadNotifier;
import app.download.notify.DownloadEventListener;

import app.download.event.EventHandler;
import app.download.event.DownloadConfig;

import interceptor.InterceptorChain;

public class DownloadManager {

    private static volatile DownloadManager sInstance;

    /**
     * Uses double-checked locking on the volatile field, so only the first callers pay for the
     * lock. The field is assigned only after the constructor returns inside the runnable. If
     * construction does not finish, sInstance stays unset and a later call tries again.
     */
    public static DownloadManager getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    SafeExecutor.runQuietly(new Runnable() {
                        @Override
                        public void run() {
                            sInstance = new DownloadManager(context);
                        }
                    });
                }
            }
        }
        return sInstance;
    }

    private DownloadConfig config;
    /**
     * Field initializers (registry, startTime, fallbackTask) run before this body, so startTime
     * records the moment of construction. eventHandler is assigned only after init has configured
     * the SDK.
     */
    private DownloadManager(Context context) {
        init(context);
        eventHandler = InstallResultHelper.createEventHandler();
    }

    private final EventHandler eventHandler;
    private final DownloadProcessor taskRegistry = DownloadProcessor.getInstance();
    private long startTime = System.currentTimeMillis();
    private final DownloadTask fallbackTask = new FallbackTask();

    private DownloadProcessor getRegistry() {
        return taskRegistry;
    }

    /**
     * DownloadSdkConfig.init must come first because every later step reads
     * DownloadSdkConfig.getContext(). The same DownloadNotifier instance is handed to two
     * registration calls, so both share one object.
     */
    private void init(Context context) {
        DownloadSdkConfig.init(context);
        h.hc(DownloadSdkConfig.getContext());
        DownloadModelResolver.getInstance().init();
        com.ss.android.socialbase.appdownloader.OooO00o_2.OoooO00().OooOOo0(
                DownloadSdkConfig.getContext(),
                "misc_config",
                new DialogBuilder(),
                new NotifyHelper(context),
                new ErrorLogger()
        );
        DownloadNotifier downloadNotifier = new DownloadNotifier();
        com.ss.android.socialbase.appdownloader.OooO00o_2.OoooO00().OooOoOO(downloadNotifier);
        h.hc(context).d(downloadNotifier);
        com.ss.android.socialbase.appdownloader.OooO00o_2.OoooO00().OooOo0O(new ReserveWifiListener());
        b.d(new DownloadEventListener());
        com.ss.android.socialbase.appdownloader.OooO00o_2.OoooO00().OooOoo(InterceptorChain.getInstance());
    }

    /**
     * The registry call runs inside SafeExecutor.runQuietly, as do the other main-thread task
     * methods below, rather than being invoked directly.
     */
    @MainThread
    public void startDownload(final Context context, final int adId, final DownloadListener listener, final AdModelInfo adInfo) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().startDownload(context, adId, listener, adInfo);
            }
        });
    }

    public String getDownloadDir() {
        return DownloadSdkConfig.getDefaultSavePath();
    }

    public void resetStartTime() {
        this.startTime = System.currentTimeMillis();
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Takes the id path only when packageName is empty and downloadById is true. For example,
     * ("42", "", true) goes to getDownloadInfoById("42"), while ("42", "", false) or ("42", "pkg",
     * true) use the key-and-package lookup.
     */
    public com.ss.android.socialbase.downloader.h.b getDownloadInfo(String key, String packageName, boolean downloadById) {
        if (TextUtils.isEmpty(packageName) && downloadById) {
            return getDownloadInfoById(key);
        }
        return h.hc(DownloadSdkConfig.getContext()).hc(key, packageName);
    }

    /**
     * Returns the provider's task only if a provider exists and reports the id. Otherwise every
     * caller receives the same fallbackTask instance, so state set on it is shared across ids.
     */
    public DownloadTask getTask(String id) {
        TaskProvider provider = InterstitialController.getInstance().getTaskProvider();
        if (provider != null && provider.hasTask(id)) {
            return provider.getTask(id);
        }
        return fallbackTask;
    }

    public DownloadTask getFallbackTask() { return fallbackTask; }

    @MainThread
    public void updateTaskState(final String taskId, final int state) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().updateState(taskId, state);
            }
        });
    }

    @MainThread
    public void startTask(final String taskId, final long taskHash, final int actionType, final NotificationHandler notificationHandler, final TaskListener taskListener) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().startTask(taskId, taskHash, actionType, notificationHandler, taskListener);
            }
        });
    }

    @MainThread
    public void startTaskWithListener(final String taskId, final long taskHash, final int actionType, final NotificationHandler notificationHandler, final TaskListener taskListener, final DownloadPolicyUtils downloadPolicy) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().startTaskWithListener(taskId, taskHash, actionType, notificationHandler, taskListener, downloadPolicy);
            }
        });
    }

    @MainThread
    public void setTaskEnabled(final String taskId, final boolean enabled) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().setEnabled(taskId, enabled);
            }
        });
    }

    @MainThread
    public void startTaskFull(final String taskId, final long taskHash, final int actionType, final NotificationHandler notificationHandler, final TaskListener taskListener, final AdModelOwner modelOwner, final DownloadPolicyUtils downloadPolicy) {
        SafeExecutor.runQuietly(new Runnable() {
            @Override
            public void run() {
                getRegistry().startTaskFull(taskId, taskHash, actionType, notificationHandler, taskListener, modelOwner, downloadPolicy);
            }
        });
    }

    public void registerTask(DownloadTaskEntry taskInfo) {
        getRegistry().register(taskInfo);
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Clears only DownloadRequestBuilder. The task registry, startTime and cached config are left
     * unchanged.
     */
    public void cleanUp() {
        DownloadRequestBuilder.getInstance().clear();
    }

    /**
     * An empty or null id returns null without querying the SDK, and callers of getDownloadInfo
     * inherit that null.
     */
    public com.ss.android.socialbase.downloader.h.b getDownloadInfoById(String id) {
        if (!TextUtils.isEmpty(id)) {
            return com.ss.android.socialbase.appdownloader.OooO00o_2.OoooO00().OooO(DownloadSdkConfig.getContext(), id);
        }
        return null;
    }

    /**
     * Builds the config on first call and caches it in the field, so later calls return the same
     * object.
     */
    public DownloadConfig getConfig() {
        if (config == null) {
            config = AdLoadCallback.createDownloadConfig();
        }

        return config;
    }

}
