/*
 * Adapts an OnCompleteListener to Dispatchable: dispatch submits an OnCompleteRunnable to the
 * chosen executor whatever the task's outcome. The listener is read under the lock here, and again
 * by the runnable through the static getListener and getLock accessors.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnCompleteDispatcher<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    @GuardedBy(value = "lock")
    @Nullable
    private OnCompleteListener<TResult> listener;

    @Override
    public final void dispatch(@NonNull Task<TResult> task) {
        synchronized (this.lock) {
            // With no listener there is nothing to call, so no work is submitted to the executor.
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new OnCompleteRunnable(this, task));
    }

    public OnCompleteDispatcher(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> onCompleteListener) {
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    static OnCompleteListener getListener(OnCompleteDispatcher onCompleteDispatcher) {
        return onCompleteDispatcher.listener;
    }

    static Object getLock(OnCompleteDispatcher onCompleteDispatcher) {
        return onCompleteDispatcher.lock;
    }
}
