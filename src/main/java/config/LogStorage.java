/*
 * Builds the path of a log folder in the app's external files directory; it does not create the
 * folder.
 */
package config;

import java.io.File;

import chat.net.AppContext;

/**
 * Where the app's log files are kept.
 */
public class LogStorage {
    public static String logDir() {
        return new File(AppContext.getContext().getExternalFilesDir(null), "log").getPath();
    }
}
