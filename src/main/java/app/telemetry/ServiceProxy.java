package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class ServiceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;


    /**
     * The token goes first so the remote stub can verify it.
     */
    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
    protected final Parcel transact(int i, Parcel parcel) throws RemoteException {
        Parcel res = Parcel.obtain();
        try {
            binder.transact(i, parcel, res, 0);
            res.readException();
        } catch (RuntimeException e) {
            res.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return res;
    }
    /**
     * Both parcels are always recycled; a remote exception stored in the reply is rethrown by
     * readException.
     */
    protected final void transactVoid(int i, Parcel parcel) throws RemoteException {
        Parcel res = Parcel.obtain();
        try {
            binder.transact(i, parcel, res, 0);
            res.readException();
        } finally {
            parcel.recycle();
            res.recycle();
        }
    }
    /**
     * One-way call: there is no reply parcel and it returns without waiting for the remote side,
     * but the request is still recycled.
     */
    protected final void transactOneway(int i, Parcel parcel) throws RemoteException {
        try {
            binder.transact(i, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    protected ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @NonNull
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
