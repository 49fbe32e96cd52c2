/*
 * Shared executors. MAIN_THREAD posts to the main looper and is the default for listeners;
 * DIRECT_EXECUTOR runs commands inline on the calling thread.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @NonNull
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
