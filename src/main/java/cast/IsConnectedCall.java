/*
 * Stateless RemoteCall, shared through INSTANCE, that asks the device controller for a status
 * update and completes the task with Boolean.TRUE.
 */
package cast;

import android.os.RemoteException;

import client.CastClientImpl;
import client.CastDeviceController;
import remote.RemoteCall;
import app.tasks.TaskCompletionSource;

public final class IsConnectedCall implements RemoteCall {

    public static final IsConnectedCall INSTANCE=new IsConnectedCall();

    /**
     * TRUE is set whenever requestStatus returns without throwing. A RemoteException skips
     * setResult and propagates out of accept.
     */
    @Override
    public void accept(Object remoteClient, Object taskSource) throws RemoteException {
        final int version = CastClient.DEFAULT_STATE;
        ((CastDeviceController) ((CastClientImpl) remoteClient).OooOoOO()).requestStatus();
        ((TaskCompletionSource) taskSource).setResult(Boolean.TRUE);
    }

    private IsConnectedCall() {
    }
}
