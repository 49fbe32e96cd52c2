/*
 * RemoteCall that, when run against a CastClientImpl, has the stored CastClient call
 * sendMessageInternal with the app id, the session id, a null third argument, the client and the
 * task to complete.
 */
package cast;

import android.os.RemoteException;

import com.google.android.gms.cast.zzbu;

import client.CastClientImpl;
import remote.RemoteCall;
import app.tasks.TaskCompletionSource;

public final class LaunchCall implements RemoteCall {
    public final CastClient client;
    public final String appId;
    public final String sessionId;

    public LaunchCall(CastClient client, String appId, String sessionId, zzbu request) {
        this.client = client;
        this.appId = appId;
        this.sessionId= sessionId;
    }

    @Override
    public void accept(Object remoteClient, Object taskSource) throws RemoteException {
        client.sendMessageInternal(appId,sessionId,null,(CastClientImpl) remoteClient, (TaskCompletionSource) taskSource);
    }
}
