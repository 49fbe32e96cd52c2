/*
 * Caches one SharedPreferences, built through CallableRunner and SharedPrefsCallable, in a static
 * field guarded by a lock on SharedPreferences.class.
 */
package app.flags.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import flagsupport.CallableRunner;

public final class FlagsPreferences {

    private static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) throws Exception {
        synchronized (SharedPreferences.class) {
            // The first successful caller's context wins; if run throws, the field stays null and
            // the next call tries again.
            if (preferences == null)
                preferences = CallableRunner.run(new SharedPrefsCallable(context));
            return preferences;
        }
    }

}
