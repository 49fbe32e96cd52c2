/*
 * Runs a background check for a download with a settings-driven timeout and turns the safe or
 * unsafe result into reports and owner state changes. A single shared instance keeps a map of
 * runnables keyed by download id, which a type 7 result consumes. Types 4, 5 and 7 are reported
 * with a cancel type, and unsafe type 4 and 5 results clear the owner's downloading or pending
 * flag.
 */
package app.config2;

import com.ss.android.socialbase.downloader.h.b;

import java.util.concurrent.ConcurrentHashMap;

import app.core.HandlerProvider;

import app.download.check.CheckCallback;
import app.download.check.BackgroundChecker;

import app.event.DownloadEventReporter;

import app.model.DownloadExtraSettings;

import app.record.DownloadRecord;

import org.json.JSONObject;

public class DownloadCheckScheduler {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadCheckScheduler instance;
    /**
     * Keyed by download id; an entry is removed when a type 7 result arrives, whatever the
     * outcome.
     */
    private ConcurrentHashMap<Long, Runnable> pendingChecks = null;

    public DownloadCheckScheduler() {
        pendingChecks = new ConcurrentHashMap<>();
    }

    public static DownloadCheckScheduler getInstance() {
        if (instance == null) {
            synchronized (DownloadCheckScheduler.class) {
                if (instance == null) {
                    instance = new DownloadCheckScheduler();
                }
            }
        }
        return instance;
    }

    public void scheduleCheck(final AdModelOwner adModelOwner, final int type, final DownloadRecord info) {
        BackgroundChecker.getInstance().checkWithTimeout(new CheckCallback() {
            @Override
            public void onResult(boolean safe) {
                onCheckResult(adModelOwner, safe, type, info);
            }
        }, getCheckInterval());
    }

    /**
     * Records that are DownloadExtraSettings get check status 3 before the branch. Type 4 reports
     * cancel type 2, types 5 and 7 report cancel type 1, and any other type gets only the status
     * update.
     */
    public void onCheckResult(AdModelOwner adModelOwner, boolean safe, int type, DownloadRecord info) {
        if (info instanceof DownloadExtraSettings) {
            ((DownloadExtraSettings) info).setCheckStatus(3);
        }
        long id = info.getId();
        switch (type) {
            case 4:
                if (!safe) {
                    reportCheckResult(id, false, 2);
                    adModelOwner.setDownloading(false);
                } else {
                    reportCheckResult(id, true, 2);
                }
                break;
            case 5:
                if (!safe) {
                    reportCheckResult(id, false, 1);
                    adModelOwner.setPending(false);
                } else {
                    reportCheckResult(id, true, 1);
                }
                break;
            case 7:
                // Removed before the branch so the entry is dropped on both outcomes; its runnable
                // is posted to the main handler only for an unsafe result.
                Runnable pendingCheckFinish = pendingChecks.remove(id);
                if (safe) {
                    DownloadEventReporter.getInstance().reportPending(id, 1);
                    reportCheckResult(id, true, 1);
                } else {
                    if (pendingCheckFinish != null) {
                        HandlerProvider.getInstance().getMainHandler().post(pendingCheckFinish);
                    }
                    reportCheckResult(id, false, 1);
                }
                break;
        }
    }

    private void reportCheckResult(long downloadId, boolean checkSuccess, int cancelType) {
        DownloadEventReporter.getInstance().reportCheckResult(downloadId, checkSuccess, cancelType);
        if (checkSuccess) {
            DownloadSdkConfig.getDownloadConfigProvider();
        }
    }

    /**
     * True for null info or when w() returns 0 or -4.
     */
    public static boolean isInvalidStatus(b downloadInfo) {
        return downloadInfo == null || downloadInfo.w() == 0 ||
                downloadInfo.w() == -4;
    }

    /**
     * Reads quick_app_check_internal from the SDK settings, falling back to 1200 when the key is
     * missing or not a number.
     */
    public long getCheckInterval() {
        JSONObject json = DownloadSdkConfig.getSettings();
        return json.optLong("quick_app_check_internal", 1200L);
    }
}
