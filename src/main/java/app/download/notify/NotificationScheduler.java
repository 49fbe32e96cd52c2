/*
 * Schedules delayed checks that may show a download notification of one of three kinds: continue,
 * install or open, tagged with ttdownloader_type 1, 2 and 3. Each scheduling method returns at
 * once unless per-download setting notification_opt_2 is 1; otherwise it caches task info and
 * posts a Runnable to TaskExecutor. When the Runnable fires it builds a new extra JSON and either
 * calls showNotification or writes an error_code. In every case it then reports
 * download_notification_try_show with that extra.
 */
package app.download.notify;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.u.OooO00o_2;
import com.ss.android.socialbase.appdownloader.u.OooO0O0_2;
import com.ss.android.socialbase.downloader.downloader.h;
import com.ss.android.socialbase.downloader.h.b;
import com.ss.android.socialbase.downloader.notification.hc;
import com.ss.android.socialbase.downloader.uo.d;

import app.download.manager.TaskExecutor;

import app.config2.DownloadSdkConfig;

import app.download.event.DownloadEventReporter;

import app.download.model.DownloadCompletedEvent;

import app.download.support.DownloadJsonFiller;

import app.download.support.AppUtils;

import org.json.JSONObject;

public class NotificationScheduler {
    /**
     * The holder class is loaded, and the single instance created, only when getInstance first
     * touches it.
     */
    private static class SingletonHolder {

        private static NotificationScheduler instance = new NotificationScheduler();
    }

    public static NotificationScheduler getInstance() {
        return SingletonHolder.instance;
    }

    private NotificationScheduler() {
    }

    /**
     * The cache is filled only when the lookup for downloadId returns null, so an existing entry
     * is never replaced; if no record exists for the id, nothing is cached.
     */
    public void cacheTaskInfo(final int downloadId) {
        if (com.ss.android.socialbase.appdownloader.u.b.OooO0Oo().OooO0O0(downloadId) == null) {
            b task = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
            if (task != null) {
                com.ss.android.socialbase.appdownloader.u.b.OooO0Oo().OooO0o(downloadId, task.lv());
            }
        }
    }

    /**
     * Each early return writes error_code into params, so the caller's try_show report carries the
     * reason: 1004 when OooO00o_2.OooO0o0() is false, and 1005 when no record is found.
     */
    private void showNotification(final int downloadId, DownloadCompletedEvent event, JSONObject params) {
        if (!OooO00o_2.OooO0o0()) {
            AppUtils.putJson(params, "error_code", 1004);
            return;
        }
        b task = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
        if (task == null) {
            AppUtils.putJson(params, "error_code", 1005);
            return;
        }
        // When hc.d().u finds an entry for this id, hc.d().an runs for the id before the new
        // notification below is added.
        if (hc.d().u(downloadId) != null) {
            hc.d().an(downloadId);
        }
        com.ss.android.socialbase.downloader.notification.d notification = new OooO0O0_2(DownloadSdkConfig.getContext(), downloadId, task.tt(), task.mk(), task.gb(), task.s());
        notification.d(task.js());
        notification.hc(task.mb());
        notification.d(task.w(), null, false, false);
        hc.d().d(notification);
        notification.d(null, false);
        // Reached only when every check passed, so on success the show event is reported first and
        // the caller's try_show follows, both using the same extra object.
        DownloadEventReporter.getInstance().reportEvent("download_notification_show", params, event);
    }

    private void scheduleContinueCheck(@NonNull final DownloadCompletedEvent event, long delay) {
        final int downloadId = event.getDownloadId();
        com.ss.android.socialbase.downloader.uo.d dlSettings = com.ss.android.socialbase.downloader.uo.d.d(downloadId);
        // Settings are read when the check is scheduled; any value other than 1 means nothing is
        // cached or posted.
        if (dlSettings.hc("notification_opt_2") != 1) {
            return;
        }
        cacheTaskInfo(downloadId);
        // delay is given in seconds
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
            // The record is looked up again when the Runnable runs, so it reflects state after the
            // delay and may be null; it is passed to fillDownloadInfo before any null check.
            b task = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
            JSONObject extra = new JSONObject();
            AppUtils.putJson(extra, "ttdownloader_type", 1);
            DownloadJsonFiller.fillDownloadInfo(task , extra);
            // A notification is allowed only if a record exists, v() equals -2 and xp() is false;
            // any other case writes error_code 1001.
            boolean canNotify = null != task && -2 == task.v()&& !task.xp();
            if (canNotify) {
                showNotification(downloadId , event , extra);
            } else {
                AppUtils.putJson(extra, "error_code", 1001);
            }
            DownloadEventReporter.getInstance().reportEvent("download_notification_try_show", extra, event);

            }

        }, delay * 1000L);
    }

    public void scheduleContinueImmediate(DownloadCompletedEvent event) {
        // A fixed delay of 5 seconds, posted as 5 * 1000 = 5000 ms.
        scheduleContinueCheck(event , 5L);
    }

    public void scheduleContinueDelayed(DownloadCompletedEvent event) {
        // Only this entry point tolerates a null event; the other public methods dereference event
        // at once via getDownloadId.
        if (event == null) {
            return;
        }
        // The delay comes from settings key noti_continue_delay_secs, with 5 as the second
        // argument; for example, a value of 30 posts after 30000 ms.
        scheduleContinueCheck(event , d.d(event.getDownloadId()).d("noti_continue_delay_secs", 5));
    }

    private void scheduleInstallCheck(@NonNull DownloadCompletedEvent event, long delay) {
        final int downloadId = event.getDownloadId();
        com.ss.android.socialbase.downloader.uo.d dlSettings = d.d(downloadId);
        if (dlSettings.hc("notification_opt_2") != 1) {
            return;
        }
        cacheTaskInfo(downloadId);
        TaskExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                b task = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
                JSONObject extra = new JSONObject();
                AppUtils.putJson(extra, "ttdownloader_type", 2);
                DownloadJsonFiller.fillDownloadInfo(task, extra);
                // If AppUtils.isAppInstalled reports the app as installed, error_code 1002 is
                // written instead of showing.
                if (AppUtils.isAppInstalled(event)) {
                    AppUtils.putJson(extra, "error_code", 1002);
                } else {
                    showNotification(downloadId, event, extra);
                }
                DownloadEventReporter.getInstance().reportEvent("download_notification_try_show", extra, event);
            }
        }, delay * 1000L);
    }

    public void scheduleInstallImmediate(@NonNull DownloadCompletedEvent event) {
        scheduleInstallCheck(event , 5L);
    }

    public void scheduleInstallDelayed(@NonNull DownloadCompletedEvent event) {
        scheduleInstallCheck(event , d.d(event.getDownloadId()).d("noti_install_delay_secs", 5));
    }

    /**
     * Public, unlike the continue and install checks, so callers may supply their own delay, given
     * in seconds.
     */
    public void scheduleOpenCheck(@NonNull DownloadCompletedEvent event, long delay) {
        final int downloadId = event.getDownloadId();
        d dlSettings = d.d(downloadId);
        if (dlSettings.hc("notification_opt_2") != 1) {
            return;
        }
        cacheTaskInfo(downloadId);
        TaskExecutor.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                b task = h.hc(DownloadSdkConfig.getContext()).gb(downloadId);
                JSONObject extra = new JSONObject();
                AppUtils.putJson(extra, "ttdownloader_type", 3);
                DownloadJsonFiller.fillDownloadInfo(task, extra);
                // When shouldSkipOpenNotice is true for the package, error_code 1003 is written
                // and nothing is shown.
                if (AppUtils.shouldSkipOpenNotice(event.getPackageName())) {
                    AppUtils.putJson(extra, "error_code", 1003);
                } else {
                    showNotification(downloadId, event, extra);
                }
                DownloadEventReporter.getInstance().reportEvent("download_notification_try_show", extra, event);
            }
        }, delay * 1000L);
    }

    public void scheduleOpenDelayed(@NonNull DownloadCompletedEvent event) {
        scheduleOpenCheck(event , d.d(event.getDownloadId()).d("noti_open_delay_secs", 5));
    }

    public void scheduleOpenImmediate(@NonNull DownloadCompletedEvent event) {
        scheduleOpenCheck(event , 5L);
    }
}
