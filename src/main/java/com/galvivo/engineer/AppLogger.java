package com.galvivo.engineer;

import android.util.Log;

/**
 * The app's log: debug lines while enabled, reports always.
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
        }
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
