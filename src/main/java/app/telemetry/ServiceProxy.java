/*
 * Client-side binder proxy base with three send styles: transact hands the reply back,
 * transactVoid reads and discards it, and transactOneway does not wait; requests come from
 * createRequestParcel.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class ServiceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;


    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // Writing the descriptor token first lets the remote stub's interface check accept the
        // call.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }
    /**
     * The request is always recycled; the returned reply belongs to the caller, who must recycle
     * it.
     */
    protected final Parcel transact(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }
    protected final void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            // readException rethrows any exception the remote side recorded; both parcels are
            // recycled afterwards either way.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
    protected final void transactOneway(int code, Parcel parcel) throws RemoteException {
        try {
            // With FLAG_ONEWAY and a null reply, the call returns without waiting, so remote
            // exceptions never surface here.
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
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
