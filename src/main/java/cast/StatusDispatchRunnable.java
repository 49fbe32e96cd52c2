/*
 * Runnable that, when run, passes its captured state to onActiveInputChanged on the listener of
 * the ChannelCallbacks' CastClient, so the call can be deferred.
 */
package cast;

public final class StatusDispatchRunnable implements Runnable {
    public final ChannelCallbacks client;
    public final int state;

    public StatusDispatchRunnable(ChannelCallbacks channelCallbacks, int state) {
        this.client = channelCallbacks;
        this.state = state;
    }

    @Override
    public final void run() {
        CastClient.getCastListener(this.client.cast).onActiveInputChanged(this.state);
    }
}
