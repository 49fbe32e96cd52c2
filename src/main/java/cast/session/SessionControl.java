/*
 * A Binder interface with two wrapped-session getters, a two-flag setter, and calls to set or
 * remove a CastClientFactory. removeSignal accepts null, and every method may throw
 * RemoteException.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import dynamic.WrappedObject;

public interface SessionControl extends IInterface {
    WrappedObject getFirstSession() throws RemoteException;

    WrappedObject getSecondSession() throws RemoteException;

    void removeSignal(@Nullable CastClientFactory castClientFactory) throws RemoteException;

    void setFlags(boolean z, boolean z2) throws RemoteException;

    void setSignal(CastClientFactory castClientFactory) throws RemoteException;
}
