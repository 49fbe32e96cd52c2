/*
 * RemoteCall that registers the client's listener on the CastClientImpl's device controller, stops
 * the running application, and then completes the task with null.
 */
package cast;

import android.os.RemoteException;

import client.CastClientImpl;
import client.CastDeviceController;
import remote.RemoteCall;
import app.tasks.TaskCompletionSource;

public final class StopApplicationCall implements RemoteCall {
    public final CastClient client;

    public StopApplicationCall(CastClient client) {
        this.client = client;
    }

    /**
     * Registration comes before stopApplication, so the listener is in place when the stop is
     * sent. A RemoteException from either call skips setResult.
     */
    @Override
    public void accept(Object remoteClient, Object taskSource) throws RemoteException {
        ((CastDeviceController) ((CastClientImpl) remoteClient).OooOoOO()).registerListener(client.listener);
        ((CastDeviceController) ((CastClientImpl) remoteClient).OooOoOO()).stopApplication();
        ((TaskCompletionSource) taskSource).setResult(null);
    }
}
