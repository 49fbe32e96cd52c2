/*
 * Callback interface with a typed success path and an error path that reports whether the error
 * was handled.
 */
package request;

/**
 * The answer of one request. onError returns whether the error was handled.
 */
public interface RequestObserver<T> {
    boolean onError(Throwable throwable);

    void onSuccess(T result);
}
