/*
 * Runs a task and sends any throwable it raises to CrashReporter. The failure is then swallowed as
 * null when a tag is given, and rethrown when there is none.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.u.d;

public class SafeExecutor {

    public static <T> T runSafely(Task<T> task) {
        return runGuarded(true, null, task);
    }

    public static <T> T runGuarded(boolean retry, String tag, @NonNull Task<T> task) {
        T result;
        try {
            result = task.call();
        } catch (Throwable e) {
            if (e instanceof d) {
                // Throwables wrapped in d pass straight through without being logged.
                throw e;
            }
            CrashReporter.getInstance().logThrowable(retry, e, tag);
            // Without a tag the error is propagated; with one it is swallowed
            if (!TextUtils.isEmpty(tag)) {
                return null;
            } else {
                throw e;
            }
        }
        return result;
    }

    public static void runQuietly(final Runnable run) {
        runSafely(new Task<Void>() {
            @Override
            public Void call() {
                // Goes through runSafely with no tag, so an exception from run is logged and then
                // rethrown.
                run.run();
                return null;
            }
        });
    }

    public interface Task<T> {
        T call();
    }
}
