package com.google.android.gms.common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Turns the status code of a service request into a {@link ConnectionResult}.
 */
abstract class ConnectionResultCallback extends InterstitialController {

   public final int statusCode;
   @Nullable public final Bundle extras;
   final GmsClient client;

   @BinderThread
   protected ConnectionResultCallback(GmsClient client, @Nullable int statusCode, Bundle extras) {
      super(client, Boolean.TRUE);
      this.client = client;
      this.statusCode = statusCode;
      this.extras = extras;
   }

   @Override
   protected final void deliverResult(Object response) {

      // status 0: only report a failure when the client is not ready
      if (statusCode == 0) {
         if (!isReady()) {
            GmsClient.setState(client, 1, null);
            onResult(new ConnectionResult(8, (PendingIntent) null));
         }
         return;
      }

      GmsClient.setState(client, 1, null);

      // any other status: report it with the pending intent from the extras, if any
      PendingIntent pendingIntent = extras != null ? (PendingIntent) extras.getParcelable("pendingIntent") : null;
      onResult(new ConnectionResult(statusCode, pendingIntent));
   }


   protected abstract boolean isReady();


   protected abstract void onResult(ConnectionResult result);

   @Override
   protected final void cleanUp() {
   }
}
