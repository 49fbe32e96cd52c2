/*
 * Abstract view of an asynchronous outcome. Callers query completion, success, cancellation,
 * result and exception, and register listeners that fire once the task completes. Each add method
 * returns the task so that calls can be chained.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> onCompleteListener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> onCompleteListener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener onFailureListener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> onSuccessListener);

    /**
     * In TaskImpl, this throws if the task is incomplete or canceled, and wraps a stored exception
     * instead of returning it.
     */
    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();
}
