/*
 * Client-side binder proxy base: a subclass builds a request with createRequestParcel, writes its
 * arguments, then calls transact and reads the reply it returns.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public class ProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    /**
     * Consumes the request parcel in every case; the caller owns the returned reply and must
     * recycle it. readException rethrows any exception the remote side wrote into the reply.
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

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must come first so the stub's enforceInterface check matches.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected ProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @NonNull
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
