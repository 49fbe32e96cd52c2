/*
 * Stateless RemoteCall, shared through INSTANCE, that disconnects the device controller of a
 * CastClientImpl and then completes the task with null.
 */
package cast;

import android.os.RemoteException;

import client.CastClientImpl;
import client.CastDeviceController;
import remote.RemoteCall;
import app.tasks.TaskCompletionSource;

public final class DisconnectCall implements RemoteCall {
    public static final DisconnectCall INSTANCE=new DisconnectCall();

    /**
     * If disconnect throws RemoteException, setResult is skipped and the exception propagates out
     * of accept.
     */
    @Override
    public void accept(Object remoteClient, Object taskSource) throws RemoteException {
        final int version = CastClient.DEFAULT_STATE;
        ((CastDeviceController) ((CastClientImpl) remoteClient).OooOoOO()).disconnect();
        ((TaskCompletionSource) taskSource).setResult(null);
    }

    private DisconnectCall() {
    }
}
