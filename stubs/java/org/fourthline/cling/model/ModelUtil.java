// Stand-in for Cling (org.fourthline.cling.model): time values as UPnP writes them.
package org.fourthline.cling.model;

public class ModelUtil {

    /** Seconds as H:MM:SS. */
    public static String toTimeString(long seconds) {
        return String.format(java.util.Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
