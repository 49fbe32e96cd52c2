/*
 * Writes ad messages to the Android log under one shared tag, at info, debug or warning level.
 */
package ads.util;

import android.util.Log;

public class AdLog {
    private static final String TAG = "Ads";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
