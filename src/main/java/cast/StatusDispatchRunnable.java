package cast;

/**
 * Passes one active-input state to the client's castListener. The listener is looked up when run,
 * not when constructed.
 */
public final class StatusDispatchRunnable implements Runnable {
    public final ChannelCallbacks client;
    public final int state;

    public StatusDispatchRunnable(ChannelCallbacks channelCallbacks, int i) {
        this.client = channelCallbacks;
        this.state = i;
    }

    @Override
    public final void run() {
        ChannelCallbacks channelCallbacks = this.client;
        int newActiveInputState = this.state;
        CastClient.getCastListener(channelCallbacks.cast).onActiveInputChanged(newActiveInputState);
    }
}
