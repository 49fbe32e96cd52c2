/*
 * Adapts an OnFailureListener to Dispatchable and submits an OnFailureRunnable only for a task
 * that is neither successful nor canceled. Because TaskImpl drains only after completion, that
 * means a task completed with an exception. The listener is read under the lock here and in the
 * runnable, through the static getListener and getLock accessors.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnFailureDispatcher<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    @GuardedBy(value = "lock")
    @Nullable
    private OnFailureListener listener;

    @Override
    public final void dispatch(@NonNull Task<TResult> task) {
        // This check runs before the lock is taken, so a successful or canceled task never reaches
        // the executor.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new OnFailureRunnable(this, task));
    }

    public OnFailureDispatcher(@NonNull Executor executor, @NonNull OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    static OnFailureListener getListener(OnFailureDispatcher onFailureDispatcher) {
        return onFailureDispatcher.listener;
    }

    static Object getLock(OnFailureDispatcher onFailureDispatcher) {
        return onFailureDispatcher.lock;
    }
}
