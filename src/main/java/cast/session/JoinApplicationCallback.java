/*
 * Completion listener that forwards a finished join task to CastSession2.onJoinResult for the
 * adapter's session, labelling it "joinApplication" in logs.
 */
package cast.session;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class JoinApplicationCallback implements OnCompleteListener {
    public final ConnectionControllerAdapter adapter;

    public JoinApplicationCallback(ConnectionControllerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onComplete(Task task) {
        CastSession2.onJoinResult(adapter.castSession, "joinApplication", task);
    }
}
