/*
 * Client side of the broker binder: getService marshals a callback binder and an optional request,
 * sends them as transaction 46, and rethrows any exception the remote side wrote into the reply.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

final class GmsServiceBrokerProxy implements ServiceBroker.IServiceBroker {

   private final IBinder remote;

   @Override
   public final void getService(ServiceBroker.Callback callback, @Nullable GetServiceRequest request) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
         data.writeStrongBinder(callback != null ? callback.asBinder() : null);
         if (request != null) {
            // A presence flag of 1 means a request follows and 0 means none, so the receiver knows
            // whether to read one.
            data.writeInt(1);
            GetServiceRequestCreator.writeToParcel(request, data, 0);
         } else {
            data.writeInt(0);
         }
         remote.transact(46, data, reply, 0);
         reply.readException();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return remote;
   }

   GmsServiceBrokerProxy(IBinder remote) {
      this.remote = remote;
   }
}
