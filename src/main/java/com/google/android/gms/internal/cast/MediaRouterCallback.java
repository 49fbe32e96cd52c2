/*
 * Binder callback interface for media route events: selection, addition, removal, change, volume
 * change and named events. Each event is keyed by a route id and carries optional extras.
 * getCallbackVersion lets the caller read the implementation's version.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface MediaRouterCallback extends IInterface {
                    
   /**
    * Returns an int, which MediaRouterCallbackProxy reads from a reply parcel.
    */
   int getCallbackVersion() throws RemoteException;
            
   void onRouteSelected(String routeId, @Nullable Bundle extras) throws RemoteException;
            
   void onRouteAdded(String routeId, @Nullable Bundle extras) throws RemoteException;
            
   void onRouteRemoved(String routeId, @Nullable Bundle extras) throws RemoteException;
            
   void onRouteChanged(String routeId, @Nullable Bundle extras) throws RemoteException;
            
   void onRouteVolumeChanged(String routeId, @Nullable Bundle extras, int code) throws RemoteException;
                     
   void onRouteEvent(String routeId, String event, @Nullable Bundle extras) throws RemoteException;
}
