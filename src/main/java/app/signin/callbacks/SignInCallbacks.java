/*
 * Binder callback interface whose single method receives the zak that SignInCallbacksStub decodes
 * from transaction code 8.
 */
package app.signin.callbacks;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onResponse(zak response) throws RemoteException;
}
