/*
 * Adapts a Reactive Streams subscriber to a simpler pair of callbacks.
 */
package chat.net;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A subscriber that takes every answer of a request: onResponse for each value, onFailure for an
 * error (or an exception onResponse throws), which returns whether it was handled.
 */
public abstract class ApiSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Requests an unbounded amount up front, so the publisher never waits for demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        try {
            // An exception thrown by the subclass's handler goes to onFailure instead of
            // propagating out of onNext.
            onResponse(t);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResponse(T t) throws Exception;

    /**
     * By default the failure is reported as unhandled; onNext and onError here ignore the return
     * value.
     */
    public boolean onFailure(Throwable t) {
        return false;
    }
}
