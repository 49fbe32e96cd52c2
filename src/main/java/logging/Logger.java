package logging;

import com.galvivo.engineer.AppLogger;

/**
 * Debug logging of the modules, on while the app log is on.
 */
public class Logger {
    public static boolean isDebug() {
        return AppLogger.isEnabled();
    }

    public static void info(String msg) {
        AppLogger.d("Logger", msg);
    }

    public static void d(String tag, String msg) {
        AppLogger.d(tag, msg);
    }
}
