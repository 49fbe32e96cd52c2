package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.common.Checks;

/**
 * Helpers for {@link Task}.
 */
public final class Tasks {
    /**
     * Returns a new Task that has completed unsuccessfully due to a specified {@link Exception}.
     *
     * @param exception the Exception
     * @param <TResult> the Result of the Task.
     */
    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
        // Completed before it is returned, so listeners added later are dispatched immediately.
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setException(exception);
        return task;
    }

    /**
     * @param callable A Callable that will be run on the main thread.
     * @param <TResult> the Result of the Task.
     */
    @Deprecated
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Callable<TResult> callable) {
        // Runs the callable on the main thread via a post, never inline.
        return call(TaskExecutors.MAIN_THREAD, callable);
    }

    /**
     * @param executor A {@link Executor} that will be used to run your {@link Callable}.
     * @param callable A Callable that will be run on the specified {@link Executor}.
     * @param <TResult> the Result of the Task.
     */
    @Deprecated
    @NonNull
    public static <TResult> Task<TResult> call(@NonNull Executor executor, @NonNull Callable<TResult> callable) {
        // Both arguments are checked before a task is created.
        Checks.checkNotNull(executor, "Executor must not be null");
        Checks.checkNotNull(callable, "Callback must not be null");

        TaskImpl<TResult> task = new TaskImpl<>();
        // The task completes with the callable's return value or with what it threw, wrapped when
        // it is not an Exception.
        executor.execute(new CallRunnable(task, callable));
        return task;
    }
}
