package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import app.common.Checks;

/**
 * One-shot task: completion happens once under the lock, then queued listeners are drained outside
 * it.
 */
final class TaskImpl<TResult> extends Task<TResult> {
    /**
     * Each add call enqueues one dispatcher; each is removed and dispatched at most once.
     */
    private final ListenerQueue<TResult> listenerQueue = new ListenerQueue();
    private final Object lock = new Object();

    @GuardedBy("mLock")
    private boolean completed;
    /**
     * Volatile so isCanceled can read it without taking the lock.
     */
    private volatile boolean canceled;

    @GuardedBy("mLock")
    private Exception exception;

    @GuardedBy("mLock")
    @Nullable
    private TResult result;

    /**
     * Callers hold the lock.
     */
    private final void checkComplete() {
        Checks.checkState(this.completed, "Task is not yet complete");
    }

    private final void checkNotCanceled() {
        if (this.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Makes setResult and setException one-shot; a second completion throws.
     */
    private final void checkNotComplete() {
        if (this.completed) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    /**
     * Draining happens outside the task lock, so dispatchers can query task state without
     * contention on it.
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
        // Enqueue comes before the completion check: either this flush or the completing call's
        // drain will see the listener, so none is missed under a race.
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

    /**
     * Fails if incomplete, throws CancellationException if canceled, and wraps a stored failure in
     * RuntimeExecutionException; a successful result may be null.
     */
    public final TResult getResult() {
        Object object = this.lock;
        synchronized (object) {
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
        Object object = this.lock;
        synchronized (object) {
            return this.exception;
        }
    }

    public final boolean isSuccessful() {
        boolean bl = false;
        Object object = this.lock;
        synchronized (object) {
            boolean bl2 = this.completed;
            if (bl2 && !this.canceled && this.exception == null) {
                bl = true;
            }
            return bl;
        }
    }

    @Override
    public final boolean isComplete() {
        Object object = this.lock;
        synchronized (object) {
            return this.completed;
        }
    }

    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> onCompleteListener) {
        ListenerQueue listenerQueue = this.listenerQueue;
        OnCompleteDispatcher<TResult> onCompleteDispatcher = new OnCompleteDispatcher<TResult>(executor, onCompleteListener);
        listenerQueue.enqueue(onCompleteDispatcher);
        this.flushIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener onFailureListener) {
        ListenerQueue listenerQueue = this.listenerQueue;
        OnFailureDispatcher<TResult> onFailureDispatcher = new OnFailureDispatcher<TResult>(executor, onFailureListener);
        listenerQueue.enqueue(onFailureDispatcher);
        this.flushIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> onSuccessListener) {
        ListenerQueue listenerQueue = this.listenerQueue;
        OnSuccessDispatcher<TResult> onSuccessDispatcher = new OnSuccessDispatcher<TResult>(executor, onSuccessListener);
        listenerQueue.enqueue(onSuccessDispatcher);
        this.flushIfComplete();
        return this;
    }

    /**
     * Null is rejected before the lock is taken, so a failed task always holds an exception.
     */
    public final void setException(@NonNull Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        Object object = this.lock;
        synchronized (object) {
            this.checkNotComplete();
            this.completed = true;
            this.exception = exception;
        }
        // Listeners are drained after the lock is released, so executors never run under the task
        // lock.
        this.listenerQueue.drain(this);
    }

    /**
     * First completion wins; later attempts return false and leave the stored outcome unchanged.
     */
    public final boolean trySetException(@NonNull Exception exception) {
        Checks.checkNotNull(exception, "Exception must not be null");
        Object object = this.lock;
        synchronized (object) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.exception = exception;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    /**
     * Null is a valid result and still marks the task complete.
     */
    public final void setResult(@Nullable TResult tResult) {
        Object object = this.lock;
        synchronized (object) {
            this.checkNotComplete();
            this.completed = true;
            this.result = tResult;
        }
        this.listenerQueue.drain(this);
    }

    /**
     * Like setResult, but returns false instead of throwing when already complete.
     */
    public final boolean trySetResult(@Nullable TResult tResult) {
        Object object = this.lock;
        synchronized (object) {
            if (this.completed) {
                return false;
            }
            this.completed = true;
            this.result = tResult;
        }
        this.listenerQueue.drain(this);
        return true;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

}
