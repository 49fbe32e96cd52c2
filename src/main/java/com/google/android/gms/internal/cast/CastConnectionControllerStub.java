/*
 * Receiving side of the remote display callbacks. dispatchTransaction reads each incoming
 * transaction's arguments and calls the matching RemoteDisplayCallbacks method, which subclasses
 * implement.
 */
package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public abstract class CastConnectionControllerStub extends DownloadRequestBuilder implements RemoteDisplayCallbacks {

   public CastConnectionControllerStub() {
      super("com.google.android.gms.cast.remote_display.ICastRemoteDisplayCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean visible;
      // Codes: 1 surface created, 2 error, 3 disconnected, 4 ready, 5 visibility changed.
      // Arguments are read in the order the sender wrote them.
      switch(code) {
      case 1:
         int left = data.readInt();
         int top = data.readInt();
         Surface surface = (Surface) EmptyCastHelper.readParcelable(data, Surface.CREATOR);
         EmptyCastHelper.finishParcel(data);
         onSurfaceCreated(left, top, surface);
         break;
      case 2:
         int errorCode = data.readInt();
         EmptyCastHelper.finishParcel(data);
         onError(errorCode);
         break;
      case 3:
         onDisconnected();
         break;
      case 4:
         onReady();
         break;
      case 5:
         visible = EmptyCastHelper.readBoolean(data);
         EmptyCastHelper.finishParcel(data);
         onVisibilityChanged(visible);
         break;
      default:
         // Unknown codes return false without writing anything to the reply.
         return false;
      }

      // Only handled codes get here, and each one gets an empty no-exception reply.
      reply.writeNoException();
      return true;
   }
}
