package cast.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import dynamic.WrappedObject;

/**
 * Binder interface implemented by SessionProxyStub; SessionProxyAdapter maps each method to a
 * Session hook.
 */
public interface SessionProxy extends IInterface {
    WrappedObject getWrappedSession() throws RemoteException;

    long getLastTimestamp() throws RemoteException;

    void onBundleA(@Nullable Bundle bundle) throws RemoteException;

    void onBundleB(@Nullable Bundle bundle) throws RemoteException;

    void setFlag(boolean z) throws RemoteException;

    void onBundleC(@Nullable Bundle bundle) throws RemoteException;

    void onBundleD(@Nullable Bundle bundle) throws RemoteException;

    void onBundleE(@Nullable Bundle bundle) throws RemoteException;
}
