/*
 * Client proxy that turns each MediaRouterCallback call into a binder transaction on the remote
 * interface named in the constructor. Every route call writes the route id first, then the extras
 * bundle, and adds an event name or a volume int where the call has one. getCallbackVersion reads
 * an int back from the reply.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends BaseProxy implements MediaRouterCallback {
            
   MediaRouterCallbackProxy(IBinder remote) {
      super(remote, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
   }
                    
   @Override
   public final int getCallbackVersion() throws RemoteException {
      // Transaction 7 sends nothing beyond what obtainData writes. The version is the first int of
      // the reply, and the reply is recycled after it is read.
      Parcel reply = this.transactForResult(7, this.obtainData());
      int version = reply.readInt();
      reply.recycle();
      return version;
   }
            
   @Override
   public final void onRouteSelected(String routeId, Bundle extras) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      EmptyCastHelper.writeBundle(data, extras);
      // Transaction codes per call: 1 added, 2 changed, 3 removed, 4 selected, 6 volume changed, 7
      // version, 8 event. Each code must match the remote dispatcher.
      this.sendTransaction(4, data);
   }
            
   @Override
   public final void onRouteAdded(String routeId, Bundle extras) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      EmptyCastHelper.writeBundle(data, extras);
      this.sendTransaction(1, data);
   }
            
   @Override
   public final void onRouteRemoved(String routeId, Bundle extras) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      EmptyCastHelper.writeBundle(data, extras);
      this.sendTransaction(3, data);
   }
            
   @Override
   public final void onRouteChanged(String routeId, Bundle extras) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      EmptyCastHelper.writeBundle(data, extras);
      this.sendTransaction(2, data);
   }
            
   @Override
   public final void onRouteVolumeChanged(String routeId, Bundle extras, int code) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      EmptyCastHelper.writeBundle(data, extras);
      // The int is written after the bundle, so the receiver reads the id, then the bundle, then
      // the int.
      data.writeInt(code);
      this.sendTransaction(6, data);
   }
             
   @Override
   public final void onRouteEvent(String routeId, String event, Bundle extras) throws RemoteException {
      Parcel data = this.obtainData();
      data.writeString(routeId);
      // Here the event name comes before the bundle, unlike the other calls, where the bundle
      // directly follows the id.
      data.writeString(event);
      EmptyCastHelper.writeBundle(data, extras);
      this.sendTransaction(8, data);
   }
}
