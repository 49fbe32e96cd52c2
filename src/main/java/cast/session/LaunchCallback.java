/*
 * Waits for the launch task to finish, then hands the task, labelled "launchApplication", to
 * CastSession2.onJoinResult for the adapter's session.
 */
package cast.session;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class LaunchCallback implements OnCompleteListener {
    public final ConnectionControllerAdapter adapter;

    public LaunchCallback(ConnectionControllerAdapter connectionControllerAdapter) {
        this.adapter = connectionControllerAdapter;
    }

    @Override // app.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        CastSession2.onJoinResult(this.adapter.castSession, "launchApplication", task);
    }
}
