/*
 * Runs on the client's Handler after an application disconnect. It clears the client's application
 * state and sets the connection state to 1. It then reports the status code to each status
 * callback through onProgress while holding the list's lock. Finally it clears the message
 * callbacks and unregisters the client's listener.
 */
package cast;

import java.util.List;

public final class NotifyListenersTask implements Runnable {
    public final ChannelCallbacks channel;
    public final int statusCode;

    @Override
    public final void run() {
        ChannelCallbacks callbacks = this.channel;
        CastClient.clearApplicationState(callbacks.cast);
        CastClient.setConnectionState(callbacks.cast, 1);
        synchronized (CastClient.getStatusListeners(callbacks.cast)) {
            for (CastStatusCallback callback : (List<CastStatusCallback>) CastClient.getStatusListeners(callbacks.cast)) {
                callback.onProgress(this.statusCode);
            }
        }
        CastClient.clearMessageCallbacks(callbacks.cast);
        CastClient castClient = callbacks.cast;
        CastClient.unregisterListenerOf(castClient, castClient.listener);
    }

    public NotifyListenersTask(ChannelCallbacks channel, int statusCode) {
        this.channel = channel;
        this.statusCode = statusCode;
    }
}
