/*
 * Holds the arguments of a start request and sends them when the API client runs the call.
 * `accept` puts the configuration in a `Bundle` under the key "configuration". It then wraps the
 * client, the task source and the caller's callbacks in an `OooOO0_2`, which receives the results.
 * Last, it passes the callbacks, pending intent, the device's `OooOOo0()` value, the app id and
 * the bundle to the service interface.
 */
package com.google.android.gms.cast;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import calls.ClientCall;

import com.google.android.gms.internal.cast.o00O00o0_2;
import com.google.android.gms.internal.cast.o00O0O0_2;

import app.tasks.TaskCompletionSource;

public final class OooO0o_2 implements ClientCall {
    public final OooO0O0_2 OooO00o;
    public final  int OooO0O0;
    public final  Oooo000_2 OooO0o;
    public final  PendingIntent OooO0OO;
    public final  CastDevice OooO0Oo ;
    public final  String OooO0o0;


    @Override
    public void accept(Object apiClientObject, Object resultObject) throws RemoteException {
        int configuration = OooO0O0;
        Oooo000_2 callbacks = OooO0o;
        PendingIntent pendingIntent = OooO0OO;
        CastDevice device = OooO0Oo;
        String appId = OooO0o0;
        // These casts assume the framework passes the `o00O00o0_2` built by `OooO_2` and the task
        // source for this call. Anything else throws `ClassCastException`.
        o00O00o0_2 clientImpl = (o00O00o0_2) apiClientObject;
        TaskCompletionSource<Void> taskSource = (TaskCompletionSource<Void>) resultObject;
        Bundle bundle = new Bundle();
        bundle.putInt("configuration", configuration);
        OooOO0_2 displayCallbacks = new OooOO0_2(OooO00o, taskSource, clientImpl, callbacks);
        ((o00O0O0_2) clientImpl.OooOoOO()).o0000(displayCallbacks, pendingIntent, device.OooOOo0(), appId, bundle);

    }
    public OooO0o_2(OooO0O0_2 client, int configuration, Oooo000_2 callbacks, PendingIntent pendingIntent, CastDevice device, String appId) {
        OooO00o = client;
        OooO0O0 = configuration;
        OooO0o = callbacks;
        OooO0OO = pendingIntent;
        OooO0Oo = device;
        OooO0o0 = appId;
    }
}
