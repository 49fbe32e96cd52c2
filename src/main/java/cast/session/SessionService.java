/*
 * Binder interface with connect, disconnect and getStatus, which returns a WrappedObject; each
 * call may throw RemoteException.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

public interface SessionService extends IInterface {

    void connect() throws RemoteException;
    void disconnect() throws RemoteException;
    WrappedObject getStatus() throws RemoteException;

}
