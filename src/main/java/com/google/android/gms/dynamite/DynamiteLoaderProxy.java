/*
 * Client proxy for the dynamite loader binder interface named in the constructor. Both methods
 * marshal the same four arguments in the same order and differ only in transaction code, 2 or 3.
 * Each reads one strong binder from the reply and wraps it as an IObjectWrapper.
 */
package com.google.android.gms.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.IObjectWrapper;

import app.ipc.ParcelUtils;
import app.ipc.ProxyBase;

public final class DynamiteLoaderProxy extends ProxyBase {

   DynamiteLoaderProxy(IBinder remote) {
      super(remote, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
   }

   public final IObjectWrapper getModuleContext(IObjectWrapper objectWrapper, String name, int value, IObjectWrapper objectWrapper2) throws RemoteException {
      Parcel data = this.createRequestParcel();
      ParcelUtils.writeInterface(data, objectWrapper);
      data.writeString(name);
      data.writeInt(value);
      ParcelUtils.writeInterface(data, objectWrapper2);
      // The argument order must match the remote reader: wrapper, string, int, wrapper.
      Parcel reply = this.transact(2, data);
      // The binder is read and wrapped before the reply is recycled, because a recycled parcel
      // must not be read.
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final IObjectWrapper getModuleContextWithVersion(IObjectWrapper objectWrapper, String name, int value, IObjectWrapper objectWrapper2) throws RemoteException {
      Parcel data = this.createRequestParcel();
      ParcelUtils.writeInterface(data, objectWrapper);
      data.writeString(name);
      data.writeInt(value);
      ParcelUtils.writeInterface(data, objectWrapper2);
      Parcel reply = this.transact(3, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
