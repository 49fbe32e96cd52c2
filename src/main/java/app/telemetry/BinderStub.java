/*
 * Base Binder that registers itself as its local interface under the descriptor and sends incoming
 * calls to dispatchTransaction.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class BinderStub extends Binder implements IInterface  {

    protected BinderStub(@NonNull String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes at or below LAST_CALL_TRANSACTION need the caller's interface token; higher system
        // codes are offered to Binder first, then passed on to dispatchTransaction if Binder does
        // not handle them.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else
            data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    @NonNull
    @Override
    public final IBinder asBinder() {
        return this;
    }
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // throw null raises a NullPointerException, so any subclass that receives calls must
        // override this.
        throw null;
    }

}
