/*
 * Sets owner.client's connection state to 3 through AdManager, then, while holding the status
 * listener collection's lock, passes the stored state to each listener's onStatus.
 */
package cast;

import java.util.List;

public final class StateSuspendTask implements Runnable {
    @Override
    public final void run() {
        AdManager.setConnectionState(owner.client, 3);

        synchronized (AdManager.getStatusListeners(owner.client)) {
            for (SessionListener listener : (List<SessionListener>) AdManager.getStatusListeners(owner.client)) {
                listener.onStatus(state);
            }
        }
    }

    public StateSuspendTask(CastSessionOwner owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    public final CastSessionOwner owner;
    public final int state;
}
