/*
 * Drives one ad's download for an AdDownloadHandler. setAdId loads the ModelBox that the other
 * methods read, so it has to run first. startDownload combines request headers, a save directory
 * from resolveDownloadDir and ad settings into a DownloadTaskBuilder, and returns the started
 * task's id. MessageDownloadListener posts download callbacks as messages with what 3.
 * dispatchMessage turns those messages into DownloadListener calls with a percentage, and
 * handleStatusChange sends report events keyed by the ad id. A one-shot TaskCallback and a
 * fileStatusReported flag stop some reports from repeating, and helpers for storage permission and
 * for opening an installed app or a market page sit beside this path.
 */
package app.config2;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.appdownloader.OooO00o_2;
import com.ss.android.socialbase.downloader.c.vv;
import com.ss.android.socialbase.downloader.downloader.h;
import com.ss.android.socialbase.downloader.e.an;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.h.u;
import com.ss.android.socialbase.downloader.notification.hc;
import com.ss.android.socialbase.downloader.uo.d;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ad.ExtendedDownloadModel;

import app.callback.PermissionCallback;

import app.data.DownloadCompletedEvent;

import app.disk.DiskSpaceHandler;

import app.event.AdInstallChecker;
import app.event.DownloadEventReporter;

import app.install.ResumeDownloadTracker;

import app.util.CrashReporter;

import app.manager.DownloadModelResolver;
import app.manager.ModelBox;

import app.download.check.MarketInstallHelper;

import app.model.DownloadListener;
import app.model.DownloadModel;
import app.model.SecondaryDownloadListener;

import app.policy.AutoInstallPolicy;

import app.download.DownloadInfoSnapshot;

import app.task.DownloadStatusUtils;
import app.task.DownloadTaskBuilder;

import app.download.support.AppInstallConfig;
import app.download.support.AppUtils;
import app.download.support.DownloadUrlUtils;
import app.download.support.PendingCallbackRegistry;
import app.download.support.WeakMessageHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state for one ad. A new instance has no ModelBox until setAdId runs, so any method that
 * reads modelBox before then throws NullPointerException.
 */
public class DownloadTaskHandler implements WeakMessageHandler.MessageListener {
    /**
     * Set only by setAdId from DownloadModelResolver. Its model, controller, event and id fields
     * are read throughout the class.
     */
    public ModelBox modelBox;
    /**
     * Key for every report sent through DownloadEventReporter, including the report sent when
     * permission is denied.
     */
    private long adId;
    /**
     * One-shot callback. ensureTaskCallback creates it, and notifyTaskCallback or dispatchMessage
     * clears it right after it fires, so each creation yields at most one status-2 event.
     */
    private TaskCallback taskCallback;
    /**
     * Lets reportFileStatus send file_status once. resetFileStatus clears it so that the next call
     * reports again.
     */
    private boolean fileStatusReported = false;
    /**
     * Owner that tryMarketInstall asks for fallback handling and for the pending market download
     * flag.
     */
    private AdDownloadHandler adModel;

    public interface TaskCallback {
        void onResult(b downloadInfo);
    }

    public DownloadTaskHandler(AdDownloadHandler adModel) {
        this.adModel = adModel;
    }

    /**
     * True when the model's app counts as installed and the controller's intercept flag passes
     * DownloadPolicyUtils.isInterceptEnabled.
     */
    private boolean canUseStorage() {
        return AppUtils.isInstalledApp(modelBox.model) &&
                DownloadPolicyUtils.isInterceptEnabled(modelBox.controller.getInterceptFlag());
    }

    /**
     * True only for a non-null downloadInfo whose w() code is -3 and whose mk() and gb() values
     * are accepted by an.c.
     */
    private boolean isCompletedFile(b downloadInfo) {
        return downloadInfo != null &&
                downloadInfo.w() == -3 &&
                an.c(downloadInfo.mk(), downloadInfo.gb());
    }

    /**
     * Needs an app that is not installed plus a passing isCompletedFile check, so a null
     * downloadInfo gives false.
     */
    private boolean isNotInstalledDownloaded(b downloadInfo) {
        return !AppUtils.isInstalledApp(modelBox.model) &&
                isCompletedFile(downloadInfo);
    }

    /**
     * Turns the clickid key of the logExtra JSON into a header entry named clickid. For example,
     * {"clickid":"42"} gives the pair clickid/42, and a missing key gives an empty value from
     * optString. Malformed JSON is logged and yields null, and so does an empty logExtra.
     */
    private u parseClickId(String logExtra) {
        try {
            if (!TextUtils.isEmpty(logExtra)) {
                JSONObject jsonObject = new JSONObject(logExtra);
                String clickId = jsonObject.optString("clickid");
                return new u("clickid", clickId);
            }
        } catch (JSONException e) {
            DownloadSdkConfig.getErrorLogger().logException(e, "parseLogExtra Error");
        }
        return null;
    }

    private boolean isAdReady() {
        return modelBox.controller.isReady();
    }

    /**
     * Needs a model with both a non-empty package name and a non-empty download URL. A null model,
     * or either string being null or empty, gives false.
     */
    private boolean hasValidPackage() {
        DownloadModel adInfo = modelBox.model;
        return adInfo != null && !TextUtils.isEmpty(adInfo.getPackageName()) && !TextUtils.isEmpty(modelBox.model.getDownloadUrl());
    }

    /**
     * Evaluated inside startDownload and passed to DownloadPolicyUtils.startDownloadTask as its
     * validity flag.
     */
    private boolean hasValidTarget() {
        return hasValidPackage() && isAdReady();
    }

    /**
     * Takes map values that are DownloadListener instances, either directly or held in a
     * SoftReference or WeakReference. Cleared references and other value types are skipped. A null
     * or empty map gives an empty mutable list, and the order follows the map's value iteration.
     */
    @NonNull
    public static List<DownloadListener> collectListeners(Map<Integer, Object> map) {
        List<DownloadListener> result = new ArrayList<>();
        if (map == null || map.isEmpty()) {
            return result;
        }
        for (Object listener : map.values()) {
            if (listener instanceof DownloadListener) {
                result.add((DownloadListener) listener);
            } else if (listener instanceof SoftReference) {
                SoftReference softReference = (SoftReference) listener;
                if (softReference.get() instanceof DownloadListener) {
                    result.add((DownloadListener) softReference.get());
                }
            } else if (listener instanceof WeakReference) {
                WeakReference weakReference = (WeakReference) listener;
                if (weakReference.get() instanceof DownloadListener) {
                    result.add((DownloadListener) weakReference.get());
                }
            }
        }
        return result;
    }

    /**
     * Same unwrapping as collectListeners, but it keeps SecondaryDownloadListener values.
     */
    @NonNull
    public static List<SecondaryDownloadListener> collectOtherListeners(Map<Integer, Object> map) {
        List<SecondaryDownloadListener> result = new ArrayList<>();
        if (map == null || map.isEmpty()) {
            return result;
        }
        for (Object listener : map.values()) {
            if (listener instanceof SecondaryDownloadListener) {
                result.add((SecondaryDownloadListener) listener);
            } else if (listener instanceof SoftReference) {
                SoftReference softReference = (SoftReference) listener;
                if (softReference.get() instanceof SecondaryDownloadListener) {
                    result.add((SecondaryDownloadListener) softReference.get());
                }
            } else if (listener instanceof WeakReference) {
                WeakReference weakReference = (WeakReference) listener;
                if (weakReference.get() instanceof SecondaryDownloadListener) {
                    result.add((SecondaryDownloadListener) weakReference.get());
                }
            }
        }
        return result;
    }


    /**
     * The storage check ignores downloadInfo; only the second check, for an app that is not
     * installed, needs a completed file.
     */
    boolean canHandleDownload(b downloadInfo) {
        return canUseStorage() || isNotInstalledDownloaded(downloadInfo);
    }

    /**
     * Returns the app-specific external Downloads directory and creates it when it is missing.
     * Returns null when the context gives no directory or the directory still does not exist after
     * mkdirs.
     */
    @Nullable
    public String getExternalDownloadDir() {
        File downloadDir = DownloadSdkConfig.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir != null) {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (downloadDir.exists()) {
                return downloadDir.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Chooses the save directory. An explicit model file path wins. Otherwise an earlier task for
     * the same URL keeps its path when current permissions allow it. If they do not, that task's
     * h() value is passed to the downloader's hc, and a new directory comes from the storage type
     * setting.
     */
    private String resolveDownloadDir(d config) {
        if (!TextUtils.isEmpty(modelBox.model.getFilePath())) {
            return modelBox.model.getFilePath();
        }
        b existingDownloadInfo = OooO00o_2.OoooO00().OooO(DownloadSdkConfig.getContext(), modelBox.model.getDownloadUrl());
        boolean hasAllFilesPermission;
        // On isTiramisuOrHigher devices, any of the three media read permissions sets the flag; on
        // other devices, only WRITE_EXTERNAL_STORAGE does.
        if (AppUtils.isTiramisuOrHigher()) {
            hasAllFilesPermission = PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_IMAGES") ||
                    PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_AUDIO") ||
                    PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_VIDEO");
        } else {
            hasAllFilesPermission = PendingCallbackRegistry.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        String externalDownloadDir = getExternalDownloadDir();
        // An existing path is kept when the permission flag is set, when the path lies under the
        // device data directory, or when it lies under the external Downloads directory.
        if (existingDownloadInfo != null && !TextUtils.isEmpty(existingDownloadInfo.mk())) {
            String savePath = existingDownloadInfo.mk();
            if (hasAllFilesPermission) {
                return savePath;
            }
            if (savePath.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                return savePath;
            }
            // Any exception from this prefix check is passed to mq.d, and control falls through to
            // the downloader call below.
            try {
                if (!TextUtils.isEmpty(externalDownloadDir) && savePath.startsWith(externalDownloadDir)) {
                    return savePath;
                }
            } catch (Exception e) {
                mq.d(e);
            }
            h downloader = h.hc(com.ss.android.socialbase.downloader.downloader.b.tr());
            downloader.hc(existingDownloadInfo.h());
        }
        // Reports label_external_permission with ttdownloader_code 1 when the permission flag is
        // set and 2 otherwise. This report is sent on each call that gets this far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("ttdownloader_code", hasAllFilesPermission ? 1 : 2);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().sendEvent("label_external_permission", jsonObject, modelBox);
        String externalSavePath = null;
        // Starts from the default save path. If getDefaultSavePath throws, the path stays null
        // unless the storage type below supplies one.
        try {
            externalSavePath = DownloadStatusUtils.getDefaultSavePath();
        } catch (Exception e) {
        }
        // Type 0, and any type the branches below do not match, keep the default path. Type 4
        // always switches to the internal files directory, and type 2 does so only without the
        // permission flag. Type 3 always, and type 1 only without the flag, switch to the external
        // Downloads directory if it exists. For example, type 2 with the flag set keeps the
        // default path.
        int storageType = AppInstallConfig.getExternalStoragePathType(config);
        if (storageType != 0) {
            if (storageType == 4 || (!hasAllFilesPermission && storageType == 2)) {
                File file = DownloadSdkConfig.getContext().getFilesDir();
                if (!file.exists()) {
                    file.mkdirs();
                }
                // If the internal files directory still does not exist after mkdirs, the default
                // path is kept.
                if (file.exists()) {
                    externalSavePath = file.getAbsolutePath();
                }
            } else if (storageType == 3 || (!hasAllFilesPermission && storageType == 1)) {
                if (!TextUtils.isEmpty(externalDownloadDir)) {
                    externalSavePath = externalDownloadDir;
                }
            }
        }
        return externalSavePath;
    }

    /**
     * True only in link mode 2: always for source 2, and for source 1 only when
     * disable_lp_if_market is 1. For example, link mode 2 with source 1 and the setting absent (so
     * 0) gives false.
     */
    public boolean isMarketAllowed(int source) {
        if (modelBox.controller.getLinkMode() == 2 && source == 2) {
            return true;
        }
        return modelBox.controller.getLinkMode() == 2
                && source == 1 && DownloadSdkConfig.getSettings().optInt("disable_lp_if_market", 0) == 1;
    }

    /**
     * Calls onGranted at once if WRITE_EXTERNAL_STORAGE is already held, or on isTiramisuOrHigher
     * devices if any media read permission is held. Otherwise it requests the single permission
     * chosen below and forwards the registry's onCompleted to onGranted and its onResult to
     * onDenied. A null callback is tolerated on every path.
     */
    private void requestStoragePermission(PermissionCallback callback) {
        if (PendingCallbackRegistry.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        String permissionToCheck;
        if (AppUtils.isTiramisuOrHigher()) {
            permissionToCheck = "android.permission.READ_MEDIA_IMAGES";
            if (PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_IMAGES") ||
                    PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_AUDIO") ||
                    PendingCallbackRegistry.hasPermission("android.permission.READ_MEDIA_VIDEO")) {
                if (callback != null) {
                    callback.onGranted();
                }
                return;
            }
        } else {
            permissionToCheck = "android.permission.READ_EXTERNAL_STORAGE";
        }
        PendingCallbackRegistry.requestPermissions(new String[]{permissionToCheck}, new PendingCallbackRegistry.Callback() {
            @Override
            public void onCompleted() {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onResult(String permission) {
                if (callback != null) {
                    callback.onDenied(permission);
                }
            }
        });
    }

    /**
     * Must run before any method that reads modelBox. An invalid box is only reported to
     * CrashReporter, and later calls still use it.
     */
    public void setAdId(long adId) {
        this.adId = adId;
        modelBox = DownloadModelResolver.getInstance().getModelBox(adId);
        if (modelBox.isNotValid()) {
            CrashReporter.getInstance().reportError("setAdId ModelBox notValid");
        }
    }

    /**
     * Runs the callback straight away when the model's explicit file path lies under the device
     * data directory or under the app's external storage root. Otherwise it goes through
     * requestStoragePermission. On denial it also shows a toast and reports the denial.
     */
    void checkStoragePermissionAndRun(@NonNull PermissionCallback callback) {
        String overridePath = modelBox.model.getFilePath();
        if (!TextUtils.isEmpty(overridePath)) {
            if (overridePath.startsWith(Environment.getDataDirectory().getAbsolutePath())) {
                callback.onGranted();
                return;
            }
            try {
                // Takes the parent of the external cache directory and, if that parent ends with
                // /cache, cuts it at the first /cache. Any exception here, such as from a null
                // cache directory, falls through to the permission request.
                String externalCacheDirParent = DownloadSdkConfig.getContext()
                        .getExternalCacheDir().getParent();
                if (externalCacheDirParent.endsWith("/cache")) {
                    int lastIndex = externalCacheDirParent.indexOf("/cache");
                    externalCacheDirParent = externalCacheDirParent.substring(0, lastIndex);
                }
                if (overridePath.startsWith(externalCacheDirParent)) {
                    callback.onGranted();
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        requestStoragePermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(String denied) {
                // Shows a fixed message through the configured message handler, then reports the
                // denial with code 1 for this ad, and only after that passes the denial to the
                // caller.
                DownloadSdkConfig.getMessageHandler().showToast(1,
                        DownloadSdkConfig.getContext(),
                        modelBox.model,
                        "您已禁止使用存储权限，请授权后再下载", null, 1);
                DownloadEventReporter.getInstance().reportPermissionDenied(adId, 1);
                callback.onDenied(denied);
            }
        });
    }

    /**
     * For an installed app, passes the stored completed event's download id, if there is one, to
     * hc.d().an and returns whatever openInstalledApp returns. Otherwise it returns true when a
     * market page opens, when the owner's fallback succeeds, or on the first pending call in link
     * mode 4. Every other case returns false.
     */
    boolean tryMarketInstall(Context context, int source, boolean checkIsDirect) {
        if (AppUtils.isInstalledApp(modelBox.model)) {
            DownloadCompletedEvent completedEvent = DownloadModelResolver.getInstance().getCompletedEvent(modelBox.id);
            if (completedEvent != null) {
                hc.d().an(completedEvent.getDownloadId());
            }
            return MarketInstallHelper.openInstalledApp(modelBox);
        }
        // optInt gives 0 when disable_market is absent, so the market path stays on unless that
        // setting is exactly 1.
        if (isMarketAllowed(source) &&
                !TextUtils.isEmpty(modelBox.model.getPackageName()) &&
                DownloadSdkConfig.getSettings().optInt("disable_market") != 1) {
            if (MarketInstallHelper.openMarket(modelBox, source)) {
                return true;
            }
            if (adModel.isFallbackEnabled() && adModel.handleFallback(true)) {
                return true;
            }
        } else if (checkIsDirect && modelBox.controller.getLinkMode() == 4 && !adModel.isMarketDownloadPending()) {
            adModel.setMarketDownloadPending(true);
            return true;
        }
        return false;
    }

    /**
     * Needs the global auto-install policy, a source that isMarketAllowed accepts, and an app that
     * is not installed. The install check uses adInfo, not modelBox.model.
     */
    public boolean canAutoInstall(int source, DownloadModel adInfo) {
        return AutoInstallPolicy.isEnabled() && isMarketAllowed(source) && !AppUtils.isInstalledApp(adInfo);
    }

    /**
     * True only when checkIsDirect is false and the controller's link mode is 1.
     */
    boolean isDirectDownload(boolean checkIsDirect) {
        return !checkIsDirect && modelBox.controller.getLinkMode() == 1;
    }

    /**
     * Sends file_status 1 when downloadInfo exists and AppUtils.fileExists accepts its k() value,
     * and 2 otherwise. This happens once until resetFileStatus. While reporting is disabled for
     * the model, nothing is sent and the flag stays unset.
     */
    void reportFileStatus(b downloadInfo) {
        if (DownloadPolicyUtils.isReportEnabled(modelBox.model) && !fileStatusReported) {
            boolean isCompleted = downloadInfo != null && AppUtils.fileExists(downloadInfo.k());
            DownloadEventReporter.getInstance().sendEventWithValue("file_status", isCompleted ? 1 : 2, modelBox);
            fileStatusReported = true;
        }
    }

    /**
     * Builds and starts the task and returns the result of DownloadPolicyUtils.startDownloadTask,
     * or 0 for a null context. The save path is resolved before the download id is computed
     * because the id depends on that path.
     */
    int startDownload(Context context, vv downloadListener) {
        JSONObject downloadSetting;
        int downloadId;
        d settings;
        if (context == null) {
            return 0;
        }
        Map<String, String> extraParams = modelBox.model.getHeaders();
        List<u> headers = new ArrayList<>();
        // The clickid header goes first, and only when enable_send_click_id_in_apk is 1, which is
        // the default. Model headers follow in map order, and null entries are skipped.
        if (DownloadSdkConfig.getSettings().optInt("enable_send_click_id_in_apk", 1) == 1) {
            String logExtra = modelBox.model.getLogExtra();
            if (!TextUtils.isEmpty(logExtra)) {
                u headerEntry = parseClickId(logExtra);
                if (headerEntry != null) {
                    headers.add(headerEntry);
                }
            }
        }
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (entry != null) {
                    u header = new u(entry.getKey(), entry.getValue());
                    headers.add(header);
                }
            }
        }
        // DownloadUrlUtils.buildExtra combines the model id, extra value, notification jump URL
        // and model type into the builder's extra value.
        String enhancedUrl = DownloadUrlUtils.buildExtra(
                String.valueOf(modelBox.model.getId()),
                modelBox.model.getExtraValue(),
                modelBox.model.getNotificationJumpUrl(),
                String.valueOf(modelBox.model.getModelType()));
        settings = AppInstallConfig.getAdSettings(modelBox.model);
        JSONObject resolvedConfig = AppInstallConfig.resolveAdConfig(modelBox.model);
        // Without ah plans on the controller, the result of AppUtils.copyJson on the resolved
        // config gets an empty ah_plans array. With them, the resolved config is passed as it is.
        if (!modelBox.controller.isEnableAhPlans()) {
            downloadSetting = AppUtils.copyJson(resolvedConfig);
            AppUtils.putSafely(downloadSetting, "ah_plans", new JSONArray());
        } else {
            downloadSetting = resolvedConfig;
        }
        int downloadMode = modelBox.model.getDownloadMode();
        // A forced or policy-enabled background download replaces the model's download mode with
        // 4.
        if (modelBox.model.isForceBackgroundDownload() || DownloadPolicyUtils.isBackgroundDownloadEnabled(modelBox.model)) {
            downloadMode = 4;
        }
        String resolvedSavePath = resolveDownloadDir(settings);
        // downloadId comes from the URL and the resolved path. When h.gb returns info for that id
        // and the model type is 3, tt(true) is called on it.
        downloadId = com.ss.android.socialbase.downloader.downloader.b.d(modelBox.model.getDownloadUrl(), resolvedSavePath);
        b downloadInfo = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
        if (downloadInfo != null && 3 == modelBox.model.getModelType()) {
            downloadInfo.tt(true);
        }
        // minProgressTimeMsInterval 1000 and maxProgressCount 100 are fixed. Retry values come
        // from the ad settings, with defaults of 5 retries, 0 backup URL retries and chunk
        // downgrade retry on.
        DownloadTaskBuilder builder = new DownloadTaskBuilder(context, modelBox.model.getDownloadUrl())
                .name(modelBox.model.getName())
                .appIcon(modelBox.model.getAppIcon())
                .extra(enhancedUrl)
                .headers(headers)
                .showNotification(modelBox.model.isShowNotification())
                .autoInstall(modelBox.model.isAutoInstall())
                .needWifi(modelBox.model.isNeedWifi())
                .savePath(resolvedSavePath)
                .fileName(modelBox.model.getFileName())
                .md5(modelBox.model.getMd5())
                .expectFileLength(modelBox.model.getExpectFileLength())
                .showToast(modelBox.model.isShowToast())
                .mainThreadListener(downloadListener)
                .needIndependentProcess(modelBox.model.isNeedIndependentProcess() || settings.d("need_independent_process", 0) == 1)
                .executorGroup(modelBox.model.getExecutorGroup())
                .autoInstallWithoutNotification(modelBox.model.isAutoInstallWithoutNotification())
                .packageName(modelBox.model.getPackageName())
                .minProgressTimeMsInterval(1000)
                .maxProgressCount(100)
                .downloadSetting(downloadSetting)
                .needDefaultHttpServiceBackUp(true)
                .needReuseFirstConnection(true)
                .retryCount(settings.d("retry_count", 5))
                .backUpUrlRetryCount(settings.d("backup_url_retry_count", 0))
                .needReuseFirstConnection(true)
                .needHeadConnection(settings.d("need_head_connection", 0) == 1)
                .needHttpsToHttpRetry(settings.d("need_https_to_http_retry", 0) == 1)
                .needChunkDowngradeRetry(settings.d("need_chunk_downgrade_retry", 1) == 1)
                .needRetryDelay(settings.d("need_retry_delay", 0) == 1)
                .retryDelayTimeArray(settings.b("retry_delay_time_array"))
                .needReuseRunnable(settings.d("need_reuse_runnable", 0) == 1)
                .downloadMode(downloadMode)
                .chunkStrategy(modelBox.model.getChunkStrategy())
                .fileUriProvider(modelBox.model.getFileUriProvider());

        // Without a model MIME type, the Android package archive type is used.
        String mimeType = modelBox.model.getMimeType();
        if (!TextUtils.isEmpty(mimeType)) {
            builder.mimeType(modelBox.model.getMimeType());
        } else {
            builder.mimeType("application/vnd.android.package-archive");
        }
        // When notification_opt_2 is 1, it overrides the model's choices: no notification, and
        // auto-install without a notification.
        if (settings.d("notification_opt_2", 0) == 1) {
            builder.showNotification(false);
            builder.autoInstallWithoutNotification(true);
        }
        boolean useDiskHandler = false;
        DiskSpaceHandler diskHandler = null;
        // When clear_space_use_disk_handler is 1, a DiskSpaceHandler is attached, and after the
        // start it receives the returned id.
        useDiskHandler = settings.d("clear_space_use_disk_handler", 0) == 1;
        if (useDiskHandler) {
            diskHandler = new DiskSpaceHandler();
            builder.diskSpaceHandler(diskHandler);
        }
        if (modelBox.model instanceof ExtendedDownloadModel) {
            ExtendedDownloadModel adInfo = (ExtendedDownloadModel) modelBox.model;
            if (!TextUtils.isEmpty(adInfo.getExtraInfo())) {
                builder.extraInfo(adInfo.getExtraInfo());
            }
        }
        int startResult = DownloadPolicyUtils.startDownloadTask(modelBox, hasValidTarget(), builder);
        if (useDiskHandler && diskHandler != null) {
            diskHandler.setDownloadId(startResult);
        }
        return startResult;
    }

    /**
     * Creates the callback only when none is pending, so repeated calls still lead to one status-2
     * event for adId when it fires.
     */
    void ensureTaskCallback() {
        if (taskCallback == null) {
            taskCallback = new TaskCallback() {
                @Override
                public void onResult(b info) {
                    DownloadEventReporter.getInstance().sendStatusEvent(adId, 2, info);
                }
            };
        }
    }

    /**
     * Fires and clears the pending callback. With none pending it does nothing, so two calls in a
     * row send at most one event.
     */
    public void notifyTaskCallback(@Nullable b info) {
        if (taskCallback != null) {
            taskCallback.onResult(info);
            taskCallback = null;
        }
    }

    /**
     * Clears the once-only flag before firing the pending callback, so the next reportFileStatus
     * can send again.
     */
    public void resetFileStatus(b info) {
        fileStatusReported = false;
        notifyTaskCallback(info);
    }

    @Override
    public void onMessage(Message msg) {
    }

    /**
     * Sends report events for the w() code of downloadInfo. Nothing happens for a null model, a
     * null downloadInfo, or an h() value of 0.
     */
    void handleStatusChange(b downloadInfo, boolean checkMarket) {
        if (modelBox.model == null) {
            return;
        }
        if (downloadInfo == null || downloadInfo.h() == 0) {
            return;
        }
        // The result report with code 2 is always sent for codes -1 and -4. For other codes it is
        // sent when reporting is enabled for the model, or, with checkMarket and the install
        // checker enabled, for codes -2 and -3.
        int curStatus = downloadInfo.w();
        if (curStatus == -1 || curStatus == -4) {
            DownloadEventReporter.getInstance().reportDownloadResult(adId, 2);
        } else if (DownloadPolicyUtils.isReportEnabled(modelBox.model)
                || (checkMarket && AdInstallChecker.getInstance().isEnabled()
                && (curStatus == -2 || curStatus == -3))) {
            DownloadEventReporter.getInstance().reportDownloadResult(adId, 2);
        }
        // Codes -1 and -4 arm the task callback and store a completed event with the h() value.
        // Code -3 stops for an installed app and otherwise sends status event 5. Code -2 sends
        // status event 4, and codes 1 to 5, 7 and 8 send status event 3. For -2 and -3, with
        // checkMarket set and an ad the checker has not yet checked, a further result report can
        // follow the one above.
        switch (curStatus) {
            case -4:
            case -1:
                ensureTaskCallback();
                DownloadModelResolver.getInstance().putCompletedEvent(
                        new DownloadCompletedEvent(modelBox.model, modelBox.event, modelBox.controller, downloadInfo.h()));
                break;
            case -3:
                if (AppUtils.isInstalledApp(modelBox.model)) {
                    CrashReporter.getInstance().reportInfo("SUCCESSED isInstalledApp");
                    return;
                }
                DownloadEventReporter.getInstance().sendStatusEvent(adId, 5, downloadInfo);
                if (checkMarket) {
                    if (AdInstallChecker.getInstance().isCheckEnabled() &&
                            !AdInstallChecker.getInstance().isChecked(adId, modelBox.model.getLogExtra())) {
                        DownloadEventReporter.getInstance().reportDownloadResult(adId, 2);
                    }
                }
                break;
            case -2:
                DownloadEventReporter.getInstance().sendStatusEvent(adId, 4, downloadInfo);
                if (checkMarket) {
                    if (AdInstallChecker.getInstance().isCheckEnabled() &&
                            !AdInstallChecker.getInstance().isChecked(adId, modelBox.model.getLogExtra())) {
                        DownloadEventReporter.getInstance().reportDownloadResult(adId, 2);
                        return;
                    }
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                DownloadEventReporter.getInstance().sendStatusEvent(adId, 3, downloadInfo);
                return;
            default:
                break;
        }
    }

    /**
     * Handles only messages with what 3, as built by MessageDownloadListener, where arg1 is the
     * posted status and obj is the downloadInfo. For arg1 2, when xn() returns true, a resume is
     * tracked and tt(false) is called, and then a progress event is sent. After that the snapshot
     * is refreshed, and each listener gets one call chosen from the getStatusCategory of w().
     */
    void dispatchMessage(Message msg, DownloadInfoSnapshot snapshot, Map<Integer, Object> listeners) {
        if (msg != null) {
            int what = msg.what;
            if (what == 3) {
                b downloadInfo = (b) msg.obj;
                int postedStatus = msg.arg1;
                int percent = 0;
                if (postedStatus == 1 || postedStatus == 6) {
                } else if (postedStatus == 2) {
                    if (downloadInfo.xn()) {
                        ResumeDownloadTracker.getInstance().trackResume(modelBox.model, modelBox.controller, modelBox.event);
                        downloadInfo.tt(false);
                    }
                    DownloadEventReporter.getInstance().onDownloadProgress(downloadInfo);
                }
                snapshot.update(downloadInfo);
                PauseOptimiser.applyPretendProgress(snapshot);
                int status = DownloadStatusUtils.getStatusCategory(downloadInfo.w());
                long max = downloadInfo.mb();
                if (max > 0L) {
                    // Uses long arithmetic, and only for a positive mb(). For example, js() 250
                    // with mb() 1000 gives 25; otherwise the value stays 0.
                    percent = (int) (100L * downloadInfo.js() / max);
                }
                // The pending task callback fires here once mb() is positive or the d.b() setting
                // checked here is on, and it is then cleared so it cannot fire again.
                if (max > 0L || d.b().d("fix_click_start")) {
                    TaskCallback callback = taskCallback;
                    if (callback != null) {
                        callback.onResult(downloadInfo);
                        taskCallback = null;
                    }
                }
                // Category 1 calls onDownloadActive unless w() is 11, and category 2 calls
                // onDownloadPaused. Category 3 depends on w(): -4 gives onIdle, -1 gives
                // onDownloadFailed, and -3 gives onInstalled or onDownloadFinished depending on
                // install state. Paused and active percentages pass through scalePretendPercent
                // with h().
                List<DownloadListener> listenerList = collectListeners(listeners);
                for (DownloadListener listener : listenerList) {
                    if (status != 1) {
                        if (status != 2) {
                            if (status == 3) {
                                if (downloadInfo.w() == -4) {
                                    listener.onIdle();
                                } else if (downloadInfo.w() == -1) {
                                    listener.onDownloadFailed(snapshot);
                                } else if (downloadInfo.w() == -3) {
                                    if (AppUtils.isInstalledApp(modelBox.model)) {
                                        listener.onInstalled(snapshot);
                                    } else {
                                        listener.onDownloadFinished(snapshot);
                                    }
                                }
                            }
                        } else {
                            listener.onDownloadPaused(snapshot, PauseOptimiser.scalePretendPercent(downloadInfo.h(), percent));
                        }
                    } else if (downloadInfo.w() != 11) {
                        listener.onDownloadActive(snapshot, PauseOptimiser.scalePretendPercent(downloadInfo.h(), percent));
                    } else {
                        List<SecondaryDownloadListener> otherListeners = collectOtherListeners(listeners);
                        for (SecondaryDownloadListener otherListener : otherListeners) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes the current state directly to the given listeners. An empty list returns at once, and
     * a null downloadInfo or snapshot sends onIdle to each listener.
     */
    void dispatchToListeners(b downloadInfo, DownloadInfoSnapshot snapshot, List<DownloadListener> listeners, boolean hasCompleted) {
        if (listeners.isEmpty()) {
            return;
        }
        if (downloadInfo != null && snapshot != null) {
            int percent = 0;
            // Any exception from the percentage calculation is passed to mq.d and leaves 0. A
            // negative result is raised to 0.
            try {
                if (downloadInfo.mb() > 0) {
                    percent = (int) (100 * downloadInfo.js() / downloadInfo.mb());
                }
            } catch (Exception e) {
                mq.d(e);
            }
            if (percent < 0) {
                percent = 0;
            }
            snapshot.update(downloadInfo);
            PauseOptimiser.applyPretendProgress(snapshot);
            for (DownloadListener listener : listeners) {
                // Codes -4 and 0 give onInstalled for an installed app, after setting
                // snapshot.status to -3, and onIdle otherwise. For -3, hasCompleted chooses
                // onInstalled over onDownloadFinished. Code 11 skips SecondaryDownloadListener
                // instances.
                switch (downloadInfo.w()) {
                    case -4:
                    case 0:
                        if (AppUtils.isInstalledApp(modelBox.model)) {
                            snapshot.status = -3;
                            listener.onInstalled(snapshot);
                        } else {
                            listener.onIdle();
                        }
                        break;
                    case -3:
                        if (hasCompleted) {
                            listener.onInstalled(snapshot);
                        } else {
                            listener.onDownloadFinished(snapshot);
                        }
                        break;
                    case -2:
                        listener.onDownloadPaused(snapshot, PauseOptimiser.scalePretendPercent(downloadInfo.h(), percent));
                        break;
                    case -1:
                        listener.onDownloadFailed(snapshot);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        listener.onDownloadActive(snapshot, PauseOptimiser.scalePretendPercent(downloadInfo.h(), percent));
                        break;
                    case 11:
                        if (!(listener instanceof SecondaryDownloadListener)) {
                            listener.onDownloadActive(snapshot, PauseOptimiser.scalePretendPercent(downloadInfo.h(), percent));
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            for (DownloadListener listener : listeners) {
                listener.onIdle();
            }
        }
    }

    /**
     * Forwards download callbacks to the handler as status messages (what == 3, arg1 == status).
     */
    static class MessageDownloadListener extends com.ss.android.socialbase.downloader.c.d {
        /**
         * Receives every message that postStatus builds.
         */
        private WeakMessageHandler handler;

        MessageDownloadListener(WeakMessageHandler handler) {
            this.handler = handler;
        }

        /**
         * Takes a message from Message.obtain and puts downloadInfo in obj and the status in arg1,
         * the layout that dispatchMessage reads.
         */
        private void postStatus(b downloadInfo, int status) {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = downloadInfo;
            msg.arg1 = status;
            handler.sendMessage(msg);
        }

        /**
         * Posts 1. Each override below posts one fixed code: -1, -3, 2, -2, -4, 4 and 11.
         */
        @Override
        public void d(b downloadInfo) {
            postStatus(downloadInfo, 1);
        }

        /**
         * The exception is not forwarded; only the code -1 reaches the handler.
         */
        @Override
        public void d(b downloadInfo, com.ss.android.socialbase.downloader.u.d baseException) {
            postStatus(downloadInfo, -1);
        }

        @Override
        public void u(b downloadInfo) {
            postStatus(downloadInfo, -3);
        }

        /**
         * Code 2 is the value that dispatchMessage treats as progress, including its resume
         * tracking.
         */
        @Override
        public void hc(b downloadInfo) {
            postStatus(downloadInfo, 2);
        }

        @Override
        public void c(b downloadInfo) {
            postStatus(downloadInfo, -2);
        }

        @Override
        public void an(b downloadInfo) {
            postStatus(downloadInfo, -4);
        }

        @Override
        public void b(b downloadInfo) {
            postStatus(downloadInfo, 4);
        }

        @Override
        public void h(b downloadInfo) {
            postStatus(downloadInfo, 11);
        }
    }
}
