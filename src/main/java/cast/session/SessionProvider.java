/*
 * A Binder interface for a session provider. It reports its id and availability, and returns a
 * wrapped session for an optional id, or null.
 */
package cast.session;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import dynamic.WrappedObject;

public interface SessionProvider extends IInterface {
    String getProviderId() throws RemoteException;

    boolean isAvailable() throws RemoteException;

    @Nullable
    WrappedObject getSession(@Nullable String sessionId) throws RemoteException;
}
