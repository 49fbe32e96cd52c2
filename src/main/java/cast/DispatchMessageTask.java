/*
 * A Runnable posted for each incoming text message. On the Handler it looks up the callback
 * registered for the message's namespace and passes it the device, namespace and text, or logs and
 * drops the message when no callback is registered.
 */
package cast;

public final class DispatchMessageTask implements Runnable {
    public final ChannelCallbacks channel;
    public final String namespace;
    public final String message;

    @Override
    public final void run() {
        CastApiHolder.MessageReceivedCallback messageReceivedCallback;
        CastClient castClient = this.channel.cast;
        // Only the lookup holds the map's lock; the callback runs after the lock is released, so a
        // slow callback does not block other threads that register or remove callbacks.
        synchronized (castClient.messageCallbacksByNamespace) {
            messageReceivedCallback = (CastApiHolder.MessageReceivedCallback) castClient.messageCallbacksByNamespace.get(this.namespace);
        }
        if (messageReceivedCallback != null) {
            messageReceivedCallback.onMessageReceived(CastClient.getCastDevice(castClient), this.namespace, this.message);
        } else {
            CastClient.getLogger().debug("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }

    public DispatchMessageTask(ChannelCallbacks channel, String namespace, String message) {
        this.channel = channel;
        this.namespace = namespace;
        this.message = message;
    }
}
