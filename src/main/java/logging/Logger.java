package logging;

import com.galvivo.engineer.AppLogger;

/**
 * Debug logging of the modules, on while the app log is on.
 */
public class Logger {
    public static boolean isDebug() {
        return AppLogger.isEnabled();
    }
}
