/*
 * Singleton error reporter that turns messages and throwables into a JSON object with msg and
 * stack fields. It runs only while the enable_monitor setting is 1 or absent. With the retry flag
 * set, a debuggable app gets the problem rethrown wrapped in d instead. Every logging path follows
 * the same order: check the monitor flag, rethrow when needed, build the JSON, then call
 * DownloadSdkConfig.getCleanupPolicy.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.downloadlib.u.d;

import app.report.ErrorReporter;

import app.config2.DownloadSdkConfig;

import app.core.CastSessionOwner;

import app.download.support.AppUtils;

import org.json.JSONObject;

public class CrashReporter implements ErrorReporter {

    private static class Holder {
        /**
         * Built on the first getInstance call through class initialization, which the JVM makes
         * thread-safe.
         */
        private static CrashReporter instance = new CrashReporter();
    }

    private boolean isMonitorDisabled() {
        JSONObject config = DownloadSdkConfig.getSettings();
        // Any value other than 1 disables reporting, and a missing key counts as enabled.
        return config.optInt("enable_monitor", 1) != 1;
    }

    public static String getStackTrace(Throwable throwable) {
        try {
            // Returns null instead of throwing when the trace cannot be formatted.
            return Log.getStackTraceString(throwable);
        } catch (Exception e) {
        }
        return null;
    }

    public static CrashReporter getInstance() {
        return Holder.instance;
    }

    private void rethrowIfDebug(final Throwable throwable) {
        final Context context = DownloadSdkConfig.getContext();
        if (CastSessionOwner.isDebuggable(context)) {
            // Wrapping the throwable in d lets SafeExecutor recognise it and rethrow it without
            // logging it.
            throw new d(throwable);
        }
    }

    public void logMessage(final String message) {
        logMessageWith(true, message);
    }

    public void logMessageWith(boolean retry, final String message) {
        if (isMonitorDisabled()) {
            return;
        }
        if (retry) {
            rethrowIfDebug(new RuntimeException(message));
        }
        JSONObject extraJson = new JSONObject();
        AppUtils.putJson(extraJson,"msg",message);
        // A fresh Throwable records the caller's stack at the point of logging, not a failure.
        AppUtils.putJson(extraJson,"stack",getStackTrace(new Throwable()));
        DownloadSdkConfig.getCleanupPolicy();
    }

    public void logError(final String message) {
        logErrorWith(true, message);
    }

    public void logThrowable(boolean retry, final Throwable t, final String message) {
        if (isMonitorDisabled()) {
            return;
        }
        // A null throwable is replaced, so the stack field still shows where the report was made.
        final Throwable throwable = t == null ? new Throwable() : t;
        if (retry) {
            rethrowIfDebug(throwable);
        }
        JSONObject extraJson = new JSONObject();
        // An empty message falls back to the throwable's own message.
        AppUtils.putJson(extraJson,"msg",TextUtils.isEmpty(message) ? throwable.getMessage() : message);
        AppUtils.putJson(extraJson,"stack",Log.getStackTraceString(throwable));
        DownloadSdkConfig.getCleanupPolicy();
    }

    public void logErrorWith(boolean retry, final String message) {
        if (isMonitorDisabled()) {
            return;
        }
        if (retry) {
            rethrowIfDebug(new RuntimeException(message));
        }
        JSONObject extraJson = new JSONObject();
        AppUtils.putJson(extraJson,"msg",message);
        AppUtils.putJson(extraJson,"stack",getStackTrace(new Throwable()));
        DownloadSdkConfig.getCleanupPolicy();
    }

    @Override
    public void report(Throwable e, String tag) {
        logThrowable(true, e, tag);
    }
}
