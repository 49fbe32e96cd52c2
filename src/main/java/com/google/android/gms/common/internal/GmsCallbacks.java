/*
 * Receives a service broker's completion callbacks for one getRemoteService request and passes the
 * result to the GmsClient, along with the callback id given at construction. After the first
 * completion the client reference is dropped, so any later completion fails the state check
 * instead of reaching the client.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GmsCallbacks extends ServiceBroker.Stub {

   /**
    * Null once the first completion has been delivered, which marks this callback as used.
    */
   @Nullable private GmsClient callbacks;
   private final int callbackId;

   public GmsCallbacks(@NonNull GmsClient callbacks, int callbackId) {
      this.callbacks = callbacks;
      this.callbackId = callbackId;
   }

   @Override
   @BinderThread
   public final void onPostInitComplete(int statusCode, @NonNull IBinder binder, @Nullable Bundle extras) {
      ServiceBroker.Preconditions.checkState(this.callbacks, "onPostInitComplete can be called only once per call to getRemoteService");
      this.callbacks.onPostInit(statusCode, binder, extras, this.callbackId);
      this.callbacks = null;
   }

   @Override
   @BinderThread
   public final void onAccountValidationComplete(int statusCode, @Nullable Bundle extras) {
      // Logs with a new Exception so the log carries the calling stack; the status and extras are
      // dropped.
      Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
   }

   @Override
   @BinderThread
   public final void onPostInitCompleteWithConnectionInfo(int statusCode, @NonNull IBinder binder, @NonNull ConnectionInfo info) {
      GmsClient client = this.callbacks;
      ServiceBroker.Preconditions.checkState(client, "onPostInitCompleteWithConnectionInfo can be called only once per call togetRemoteService");
      ServiceBroker.Preconditions.checkNotNull(info);
      // The connection info is stored before delegating, so it is already set when onPostInit
      // runs.
      GmsClient.setConnectionInfo(client, info);
      this.onPostInitComplete(statusCode, binder, info.extras);
   }
}
