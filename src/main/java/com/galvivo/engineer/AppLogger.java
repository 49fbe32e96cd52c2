/*
 * Debug output is gated on a static flag set through setEnabled. While the flag is on, d writes
 * each line to logcat and appends it to app.log in LogStorage's log directory. i and log are
 * aliases of d, and report ignores the flag.
 */
package com.galvivo.engineer;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import config.LogStorage;

/**
 * The app's log: debug lines while enabled (to logcat and the log file), reports always.
 */
public class AppLogger {
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
            File file = new File(logPath());
            file.getParentFile().mkdirs();
            // The file is reopened in append mode for every line and closed by try-with-resources.
            // A write failure is only logged as a warning.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w(tag, e);
            }
        }
    }

    public static String logPath() {
        return LogStorage.logDir() + "/app.log";
    }

    public static void i(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void report(String event, String msg) {
        Log.w(event, msg);
    }
}
