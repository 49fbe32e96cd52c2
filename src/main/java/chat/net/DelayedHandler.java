/*
 * Delivers messages on the main looper and calls the callback only while it is still reachable.
 */
package chat.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes its messages to a callback it holds weakly, so a pending
 * message does not keep a view or manager alive.
 */
public class DelayedHandler extends Handler {
    private final WeakReference<HandlerCallback> callback;

    public DelayedHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        // The caller must keep its own strong reference to the callback, or messages may be
        // dropped once it is collected.
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // If the callback has been collected, the message is dropped silently.
        HandlerCallback target = callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }
}
