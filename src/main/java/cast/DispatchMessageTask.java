package cast;

public final class DispatchMessageTask implements Runnable {
    public final ChannelCallbacks channel;
    public final String namespace;
    public final String message;

    @Override
    public final void run() {
        CastApiHolder.MessageReceivedCallback messageReceivedCallback;
        ChannelCallbacks callbacks = this.channel;
        String str = this.namespace;
        String str2 = this.message;
        CastClient castClient = callbacks.cast;
        // The lookup holds the map lock, but the callback is invoked after releasing it. A slow
        // callback therefore never blocks the map.
        synchronized (castClient.messageCallbacksByNamespace) {
            messageReceivedCallback = (CastApiHolder.MessageReceivedCallback) castClient.messageCallbacksByNamespace.get(str);
        }
        if (messageReceivedCallback != null) {
            messageReceivedCallback.onMessageReceived(CastClient.getCastDevice(callbacks.cast), str, str2);
        } else {
            CastClient.getLogger().debug("Discarded message for unknown namespace '%s'", str);
        }
    }

    public DispatchMessageTask(ChannelCallbacks channel, String namespace, String message) {
        this.channel = channel;
        this.namespace = namespace;
        this.message = message;
    }
}
