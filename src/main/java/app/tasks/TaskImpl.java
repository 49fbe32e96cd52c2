/*
 * Single-assignment outcome holder behind Task. The first setter to run marks the task completed
 * and stores a result or exception under the lock, then drains the listener queue outside it. Each
 * add method enqueues a dispatcher and drains immediately if the task is already complete, so a
 * listener added late still fires. A dispatcher leaves the queue once run, so each one sees the
 * task at most once.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import app.common.Checks;

final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Drained after every completion, and after every add on a completed task.
     */
    private final ListenerQueue<TResult> listenerQueue = new ListenerQueue();
    private final Object lock = new Object();

    /**
     * Set true by the first setter that succeeds. No method here resets it, so completion is
     * permanent.
     */
    @GuardedBy("lock")
    private boolean completed;
    /**
     * Volatile and read without the lock by isCanceled. A canceled task counts as unsuccessful and
     * makes getResult throw.
     */
    private volatile boolean canceled;

    @GuardedBy("lock")
    private Exception exception;

    @GuardedBy("lock")
    @Nullable
    private TResult result;

    private final void checkComplete() {
        Checks.checkState(this.completed, "Task is not yet complete");
    }

    private final void checkNotCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * A second completion through a set method throws DuplicateTaskCompletionException instead of
     * overwriting the stored outcome.
     */
    private final void checkNotComplete() {
        if (this.completed) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    /**
     * The completed flag is read under the lock, but drain runs after the lock is released, so
     * listeners are dispatched without this lock held.
     */
    private final void flushIfComplete() {
        synchronized (this.lock) {
            if (!this.completed) {
                return;
            }
        }
        this.listenerQueue.drain(this);
    }

    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> onCompleteListener) {
        // The one-argument add methods default to MAIN_THREAD, so their listeners run later on the
        // main looper.
        this.listenerQueue.enqueue(new OnCompleteDispatcher<TResult>(TaskExecutors.MAIN_THREAD, onCompleteListener));
        this.flushIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener onFailureListener) {
        return this.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailureListener);
    }

    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        return this.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
    }

    public final TResult getResult() {
        synchronized (this.lock) {
            // Check order: an incomplete task fails first, then a canceled one with
            // CancellationException, then a stored exception is rethrown wrapped in
            // RuntimeExecutionException. Only after all three checks is the result, possibly null,
            // returned.
            this.checkComplete();
            this.checkNotCanceled();
            if (this.exception == null) {
                return this.result;
            }
            throw new RuntimeExecutionException(this.exception);
        }
    }

    @Nullable
    public final Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // Example: after setException(e), completed is true but exception is non-null, so this
            // returns false and OnFailureDispatcher proceeds.
            return this.completed && !this.canceled && this.exception == null;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (this.lock) {
            return this.completed;
        }
    }

    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> onCompleteListener) {
        this.listenerQueue.enqueue(new OnCompleteDispatcher<TResult>(executor, onCompleteListener));
        this.flushIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener onFailureListener) {
        this.listenerQueue.enqueue(new OnFailureDispatcher<TResult>(executor, onFailureListener));
        this.flushIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        this.listenerQueue.enqueue(new OnSuccessDispatcher<TResult>(executor, onSuccessListener));
        this.flushIfComplete();
        return this;
    }

    public final void setException(@NonNull Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            this.checkNotComplete();
            this.completed = true;
            this.exception = exception;
        }
        // The queue is drained after the lock is released, so this lock is not held while
        // dispatchers run or submit work.
        this.listenerQueue.drain(this);
    }

    /**
     * Same as setException, except that on a completed task it returns false and leaves the stored
     * outcome untouched.
     */
    public final boolean trySetException(@NonNull Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exception;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    public final void setResult(@Nullable TResult result) {
        synchronized (this.lock) {
            this.checkNotComplete();
            this.completed = true;
            this.result = result;
        }
        this.listenerQueue.drain(this);
    }

    /**
     * Example: with trySetResult(a) and trySetResult(b) racing, whichever call takes the lock
     * first stores its value and returns true; the other sees completed and returns false.
     */
    public final boolean trySetResult(@Nullable TResult result) {
        synchronized (this.lock) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = result;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

}
