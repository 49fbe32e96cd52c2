/*
 * Callable that opens the private "google_sdk_flags" preferences file from the stored context and
 * returns it as an untyped Object for FlagsPreferences.
 */
package app.flags.prefs;

import android.content.Context;

import java.util.concurrent.Callable;

final class SharedPrefsCallable implements Callable {

    final Context context;

    @Override
    public final Object call() throws Exception {
        return context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }

    SharedPrefsCallable(Context context) {
        this.context = context;
    }
}
