/*
 * Callbacks for remote display events: ready, disconnected, error code, visibility change and
 * surface creation. CastConnectionControllerStub dispatches incoming transactions to them.
 */
package com.google.android.gms.internal.cast;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface RemoteDisplayCallbacks extends IInterface {
   void onReady() throws RemoteException;

   void onDisconnected() throws RemoteException;

   void onError(int errorCode) throws RemoteException;

   void onVisibilityChanged(boolean visible) throws RemoteException;

   void onSurfaceCreated(int left, int top, Surface surface) throws RemoteException;
}
