/*
 * RemoteCall that, when run, has the stored CastClient call sendCustomMessage with a null first
 * argument, the session id and the token, plus the CastClientImpl and the task source.
 */
package cast;

import android.os.RemoteException;

import client.CastClientImpl;
import remote.RemoteCall;
import app.tasks.TaskCompletionSource;

public final class SessionJoinCall implements RemoteCall {
    public final CastClient client;
    public final String sessionId;
    public final String token;

    public SessionJoinCall(CastClient client, String ignoredId, String sessionId, String token) {
        this.client = client;
        this.sessionId = sessionId;
        this.token=token;
    }

    @Override
    public void accept(Object remoteClient, Object taskSource) throws RemoteException {
        client.sendCustomMessage(null, sessionId, token, (CastClientImpl) remoteClient, (TaskCompletionSource) taskSource);
    }
}
