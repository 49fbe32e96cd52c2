package chat.net;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A subscriber that takes every answer of a request: onResponse for each value, onFailure for an
 * error, which returns whether it was handled.
 */
public abstract class ApiSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResponse(T t);

    public boolean onFailure(Throwable t) {
        return false;
    }
}
