/*
 * Checks, before a download starts, whether storage has room for the APK. When it does not, it
 * runs a quiet clean and then the SDK callback's clean flow before letting the download go on.
 * startDownload uses a known APK size, or gets one through queryApkSize from a Content-Length
 * entry in a header map, or skips the size check. That work races a delayed runnable on the shared
 * Handler, and the checked flag lets only one side call proceed. cleanAndDownload works out the
 * needed bytes, compares them with free space and reports each stage as a JSON event on the
 * download's AdDownloadModel. Static helpers let other download code ask the SDK callback to clean
 * space or report a clean size.
 */
package app.config2;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.tt.d.hc;
import com.ss.android.socialbase.downloader.tt.mk;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.addownload.AdDownloadModel;

import app.clean.DownloadEventTracker;
import app.clean.DownloadTrackListener;
import app.clean.SpaceCleaner;

import app.event.DownloadEventReporter;

import app.manager.AdModelBundle;
import app.manager.DownloadModelResolver;
import app.manager.DownloadTaskCleaner;

import app.util.DownloadSettingUtils;
import app.util.StorageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanSpaceHelper {

    /**
     * Every proceed call is posted here, including the timeout fallback, so the download always
     * continues on this handler's thread.
     */
    private Handler handler;
    /**
     * Must be set through setAdModel before startDownload, which reads adModel.key, adModel.name
     * and adModel.isAd to find or create the event model.
     */
    private AdModelBundle adModel;
    /**
     * One-shot latch per startDownload: reset to false there, and whichever of the size path or
     * the timeout runnable turns it true first goes on while the other stops.
     */
    private AtomicBoolean checked = new AtomicBoolean(false);
    /**
     * Cleared at the start of every startDownload; otherwise changed only through setRunning.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    CleanSpaceHelper(Handler handler) {
        this.handler = handler;
    }

    /**
     * A null callback returns right after clearing running. If either clean-space setting is off,
     * the download proceeds synchronously with no size check.
     */
    void startDownload(final int downloadSettingKey, final long downloadedBytes, final long apkSize, final AdModelOwner.DownloadCallback callback) {
        running.set(false);
        if (callback == null) {
            return;
        }
        if (!DownloadSettingUtils.isCleanSpaceEnabled(downloadSettingKey) || !DownloadSettingUtils.isCleanSpaceBeforeDownloadEnabled(downloadSettingKey)) {
            callback.proceed();
            return;
        }
        // Delay before the fallback runnable lets the download go on without a size; it drops to 0
        // when no size is known and header checking is off, so proceed is posted at once.
        long timeout = DownloadSettingUtils.getFetchApkSizeTimeout(downloadSettingKey);
        //超过指定的时间，如果文件未开始就直接下载了
        checked.set(false);
        // Reuses the event model already registered for this url, or registers a new one so later
        // lookups by the same url find this object.
        final String url = adModel.key.d();
        AdDownloadModel event = DownloadModelResolver.getInstance().getEvent(url);
        if (event == null) {
            event = new AdDownloadModel(adModel.key, adModel.name, adModel.isAd, 0);
            DownloadModelResolver.getInstance().putEvent(event);
        }
        final AdDownloadModel eventRef = event;
        // Cleared here and set again only when showCleanDialog reports that the SDK clean flow
        // took the shortage.
        eventRef.setCleanable(false);
        if (DownloadSdkConfig.getSdkCallback() != null) {
            DownloadSdkConfig.getSdkCallback();
        }
        DownloadEventTracker.getInstance().trackStart(eventRef.getKey());
        final boolean needCheckFileSize = DownloadSettingUtils.isCleanFetchApkEnabled(downloadSettingKey);
        // A known size is checked synchronously; cleanAndDownload sets checked to true first, so
        // the delayed runnable below returns without proceeding a second time.
        if (apkSize > 0) {
            cleanAndDownload(downloadSettingKey, url, apkSize, eventRef, downloadedBytes, callback);
        } else {
            if (needCheckFileSize) {
                // The size arrives later; if the timeout fires first, this callback loses the race
                // on checked and cleanAndDownload is never run.
                queryApkSize(url, eventRef, new AdModelOwner.SizeCallback() {
                    @Override
                    public void onSize(long apkFileSize) {
                        cleanAndDownload(downloadSettingKey, url, apkFileSize, eventRef, downloadedBytes, callback);
                    }
                });
            } else {
                timeout = 0;
            }
        }
        // Posted on every path that reaches here; compareAndSet makes it do nothing once the size
        // path has claimed the latch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!checked.compareAndSet(false, true)) {
                    return;
                }
                callback.proceed();
            }
        }, timeout);
    }

    /**
     * A size of 0 or below, or enough free space, means nothing is cleaned and proceed is posted.
     * Otherwise a quiet clean runs first, and only if space is still short is the SDK clean flow
     * tried; proceed is skipped only when that flow returns true.
     */
    private void cleanAndDownload(int downloadSettingKey, String url,
                                  long apkFileSize, AdDownloadModel eventRef,
                                  long downloadedBytes, AdModelOwner.DownloadCallback callback) {
        // Claims the latch even on the direct known-size path, so the timeout runnable in
        // startDownload cannot also proceed.
        checked.set(true);
        boolean used = false;
        if (apkFileSize > 0) {
            // One object is shared by reportNotEnough and cleanThenDownload, so the after-clean
            // event also carries available_space and apk_download_need_size.
            JSONObject sizeInfo = new JSONObject();
            try {
                sizeInfo.putOpt("apk_size", apkFileSize);
            } catch (JSONException e) {
                mq.d(e);
            }
            // APK size grown by the min-install ratio, plus a storage floor, less bytes already
            // downloaded; the double product is truncated. Example: 100,000,000 with ratio 0.5,
            // floor 20,000,000 and 30,000,000 downloaded gives 150,000,000 + 20,000,000 -
            // 30,000,000 = 140,000,000.
            long needSize =
                    (long) (apkFileSize * (1d + DownloadSettingUtils.getCleanMinInstallSize(downloadSettingKey)))
                            + DownloadSettingUtils.getStorageMinSize(downloadSettingKey) - downloadedBytes;
            long realSpace = getAvailableSpace();
            //空间大小不够,清理逻辑
            if (realSpace < needSize) {
                reportNotEnough(eventRef, sizeInfo, needSize, realSpace);
                cleanQuiet(eventRef);
                // Measured again because cleanQuiet may have freed space; this reading decides
                // between the SDK clean flow and going on right away.
                long afterSpace = getAvailableSpace();
                if (afterSpace < needSize) {
                    eventRef.setUsed(true);
                    DownloadEventTracker.getInstance().track(
                            eventRef.getKey(),
                            new DownloadTrackListener() {
                            });
                    used = showCleanDialog(
                            downloadSettingKey, eventRef, url, needSize);
                    if (used) {
                        eventRef.setCleanable(true);
                    }
                } else {
                    // The quiet clean freed enough: this also cleans the event's download task and
                    // reports the gain measured from before the quiet clean.
                    cleanThenDownload(eventRef, sizeInfo, realSpace, afterSpace);
                }
            }
        }

        // When showCleanDialog returned true, proceed is not posted here.
        if (!used) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.proceed();
                }
            });
        }
    }

    private void cleanThenDownload(AdDownloadModel eventModel,
                                   JSONObject sizeInfo, long realSpace, long afterSpace) {
        eventModel.setCleanType("1");
        DownloadTaskCleaner.getInstance()
                .clean(eventModel);
        try {
            sizeInfo.putOpt("quite_clean_size", afterSpace - realSpace);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().reportEvent(
                "cleanspace_download_after_quite_clean",
                sizeInfo, eventModel);
    }

    private void reportNotEnough(AdDownloadModel eventModel, JSONObject sizeInfo, long needSize, long realSpace) {
        try {
            sizeInfo.putOpt("available_space", realSpace);
            sizeInfo.putOpt("apk_download_need_size", needSize);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().reportEvent(
                "clean_space_no_enough_for_download",
                sizeInfo, eventModel);
    }

    public void setAdModel(AdModelBundle adModel) {
        this.adModel = adModel;
    }


    /**
     * Returns true only when clean space is enabled and the SDK callback's tryCleanSpace, given
     * true and the needed bytes, returns true. With no SDK callback it reports
     * cleanspace_window_show with show_dialog_result 3 and returns false, so the download goes on.
     */
    private boolean showCleanDialog(
            int downloadSettingKey, @NonNull AdDownloadModel eventModel,
            String url, long needSize) {
        boolean isSpaceClean = DownloadSettingUtils.isCleanSpaceEnabled(downloadSettingKey);
        if (!isSpaceClean) {
            return false;
        }
        if (DownloadSdkConfig.getSdkCallback() != null) {
            return DownloadSdkConfig.getSdkCallback().tryCleanSpace(downloadSettingKey, url, true, needSize);
        }
        JSONObject params = new JSONObject();
        try {
            params.putOpt("show_dialog_result", 3);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().reportEvent(
                "cleanspace_window_show",
                params, eventModel);
        return false;
    }

    /**
     * Every free-space reading in this class goes through here, so before and after values are
     * comparable.
     */
    private static long getAvailableSpace() {
        return StorageUtils.getAvailableSpace(0L);
    }

    public void setRunning(boolean running) {
        this.running.set(running);
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * Returns the first entry whose name equals content-length in any case, parsed as a long. A
     * null or empty map, no match, or a value that fails to parse gives 0; e.g. {"Content-Length":
     * "2048"} gives 2048 and {"content-length": "abc"} gives 0.
     */
    private long parseContentLength(Map<String, String> headers) {
        long fileSize = 0;
        if (headers != null && headers.size() != 0) {
            try {
                Set<Map.Entry<String, String>> entries = headers.entrySet();
                Iterator<Map.Entry<String, String>> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    String header = entry.getKey();
                    String value = entry.getValue();
                    if ("content-length".equalsIgnoreCase(header)) {
                        fileSize = Long.parseLong(value);
                        return fileSize;
                    }
                }
            } catch (Exception e) {
                mq.d(e);
            }

        }
        return fileSize;
    }


    /**
     * A null sizeCallback returns at once, leaving the download to the timeout runnable.
     */
    private void queryApkSize(final String url,
                              final AdDownloadModel eventModel, final AdModelOwner.SizeCallback sizeCallback) {
        if (sizeCallback == null) {
            return;
        }
        hc.d(url, new mk() {
            @Override
            public void d(Map<String, String> headers) {
                // If the timeout already claimed the latch, the download has been told to proceed
                // and onSize is never called.
                if (!checked.compareAndSet(false, true)) {
                    return;
                }
                final long apkSize = parseContentLength(headers);
                if (apkSize > 0) {
                    JSONObject data = new JSONObject();
                    try {
                        data.putOpt("apk_size", apkSize);
                        data.putOpt("available_space", CleanSpaceHelper.getAvailableSpace());
                    } catch (JSONException e) {
                        mq.d(e);
                    }
                }
                // Called even with 0, which cleanAndDownload treats as unknown size and lets the
                // download proceed without cleaning.
                sizeCallback.onSize(apkSize);
            }
        });
    }

    /**
     * The SDK callback's clean size, or 0 when no callback is set.
     */
    public static long getCleanSize() {
        if (DownloadSdkConfig.getSdkCallback() != null) {
            return DownloadSdkConfig.getSdkCallback().getCleanSize();
        }
        return 0L;
    }

    /**
     * True only when clean space is enabled for the key read from downloadInfo and the SDK
     * callback exists and returns true. Unlike showCleanDialog, it passes false and the raw APK
     * size rather than a computed need.
     */
    public static boolean checkCleanSpace(b downloadInfo, long apkSize) {
        final int clickKey = downloadInfo.h();
        boolean needCheck = DownloadSettingUtils.isCleanSpaceEnabled(clickKey);
        if (needCheck) {
            boolean cleanResult = false;
            if (DownloadSdkConfig.getSdkCallback() != null) {
                cleanResult = DownloadSdkConfig.getSdkCallback().tryCleanSpace(clickKey, downloadInfo.tc(), false, apkSize);
                if (cleanResult) {
                    DownloadEventTracker.getInstance().track(downloadInfo.tc(),
                            new DownloadTrackListener() {
                            });
                }
            }
            return cleanResult;
        }
        return false;
    }

    public static void cleanSpaceIfEnabled(int downloadSettingKey) {
        boolean cleanSpaceEnabled = DownloadSettingUtils.isCleanSpaceEnabled(downloadSettingKey);
        if (!cleanSpaceEnabled) {
            return;
        }
        if (DownloadSdkConfig.getSdkCallback() != null && DownloadSdkConfig.getSdkCallback().isCleanEnabled()) {
            DownloadSdkConfig.getSdkCallback();
        }
    }

    /**
     * putOpt ignores a null value, so a null url yields an empty object.
     */
    public static JSONObject buildCleanParams(String url) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt("clean_space_install_params", url);
        } catch (JSONException e) {
            mq.d(e);
        }
        return data;
    }

    /**
     * Prepares and flushes SpaceCleaner, runs its full clean only when the settings for the
     * event's file path allow it, then reports after minus before free space; that difference is
     * not clamped and can be zero or negative.
     */
    private static void cleanQuiet(AdDownloadModel eventModel) {
        long realSpace = getAvailableSpace();
        if (DownloadSdkConfig.getSdkCallback() != null) {
            DownloadSdkConfig.getSdkCallback();
        }
        SpaceCleaner.prepare();
        SpaceCleaner.flush();
        final boolean clean = DownloadSettingUtils.getSettingsFor(eventModel.getFilePath());
        if (clean) {
            SpaceCleaner.clean(DownloadSdkConfig.getContext());
        }
        long afterSpace = getAvailableSpace();
        JSONObject params = new JSONObject();
        try {
            params.putOpt("quite_clean_size", afterSpace - realSpace);
        } catch (JSONException e) {
            mq.d(e);
        }
        DownloadEventReporter.getInstance().reportEvent(
                "clean_quite_finish", params, eventModel);
    }
}
