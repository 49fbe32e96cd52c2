/*
 * Applies a connection result to owner.client through AdManager. For state 0 it sets connection
 * state 2, marks device and application status as received and calls onCancelled on every status
 * listener. For any other state it sets connection state 1, passes the state to each listener's
 * onError and then clears message callbacks. Listeners are always iterated while the lock on the
 * listener collection is held.
 */
package cast;

import java.util.List;

public final class StateChangeTask implements Runnable {
    // A state of 0 reports success; any other value is handed to the listeners as an error.
    @Override
    public final void run() {
        if (state == 0) {
            AdManager.setConnectionState(owner.client, 2);

            AdManager.markDeviceStatusReceived(owner.client, true);
            AdManager.markApplicationStatusReceived(owner.client, true);

            synchronized (AdManager.getStatusListeners(owner.client)) {
                for (SessionListener listener : (List<SessionListener>) AdManager.getStatusListeners(owner.client)) {
                    listener.onCancelled();
                }
            }
        } else {
            AdManager.setConnectionState(owner.client, 1);

            synchronized (AdManager.getStatusListeners(owner.client)) {
                for (SessionListener listener : (List<SessionListener>) AdManager.getStatusListeners(owner.client)) {
                    listener.onError(state);
                }
            }

            // Callbacks are cleared only after every listener has been told of the error.
            AdManager.clearMessageCallbacks(owner.client);
        }
    }

    public StateChangeTask(CastSessionOwner owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    public final CastSessionOwner owner;
    public final int state;
}
