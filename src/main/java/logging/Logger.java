/*
 * Routes module logging to AppLogger under a default tag "app" or a given tag. Whatever their
 * names, all the info and debug variants write at debug level through AppLogger.d. isDebug and
 * isLoggable both simply report AppLogger.isEnabled.
 */
package logging;

import com.galvivo.engineer.AppLogger;

/**
 * Debug logging of the modules, on while the app log is on.
 */
public class Logger {
    private static final String TAG = "app";

    public static boolean isDebug() {
        return AppLogger.isEnabled();
    }

    public static boolean isLoggable() {
        return AppLogger.isEnabled();
    }

    public static void d(String msg) {
        AppLogger.d(TAG, msg);
    }

    public static void debug(String msg) {
        AppLogger.d(TAG, msg);
    }

    public static void info(String msg) {
        AppLogger.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        AppLogger.d(tag, msg);
    }

    public static void logMessage(String tag, Object message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        AppLogger.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String msg) {
        // Errors alone go straight to android.util.Log at error level, not through AppLogger.
        android.util.Log.e(tag, msg);
    }
}
