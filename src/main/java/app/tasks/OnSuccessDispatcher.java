/*
 * Adapts an OnSuccessListener to Dispatchable and submits an OnSuccessRunnable only when the task
 * reports success: completed, not canceled and with no exception. The listener accepts any
 * supertype of TResult. It is read under the lock here and in the runnable, through the static
 * getListener and getLock accessors.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnSuccessDispatcher<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    @GuardedBy(value = "lock")
    @Nullable
    private OnSuccessListener<? super TResult> listener;

    @Override
    public final void dispatch(@NonNull Task<TResult> task) {
        // Failed tasks are dropped here, so the runnable's getResult call reads a task that
        // completed without an exception.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new OnSuccessRunnable(this, task));
    }

    public OnSuccessDispatcher(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    static OnSuccessListener getListener(OnSuccessDispatcher onSuccessDispatcher) {
        return onSuccessDispatcher.listener;
    }

    static Object getLock(OnSuccessDispatcher onSuccessDispatcher) {
        return onSuccessDispatcher.lock;
    }

}
