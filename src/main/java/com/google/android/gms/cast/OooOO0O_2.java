/*
 * Session callback that ends a start task when the session closes. On disconnect or error it logs
 * the event, releases the client's virtual display and sets a status on the task. It overrides
 * just these two of the base callbacks.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import calls.TaskResults;

import com.google.android.gms.common.api.Status;

import app.tasks.TaskCompletionSource;

final class OooOO0O_2 extends OooOOO0_2 {

    final TaskCompletionSource OooO0OO;
    final OooO0O0_2 OooO0Oo;

     OooOO0O_2(OooO0O0_2 client, TaskCompletionSource taskSource) {
         super(null);
         this.OooO0Oo = client;
         this.OooO0OO = taskSource;
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        OooO0O0_2.OooOoOO(this.OooO0Oo).debug("onDisconnected");
        // The display is released before the result is set, so it is already gone once the task
        // completes.
        OooO0O0_2.OooOoo(this.OooO0Oo);
        TaskResults.setResult(Status.OooO0oo, this.OooO0OO);
    }

    @Override
    public final void OooOO0O(int errorCode) throws RemoteException {
        OooO0O0_2.OooOoOO(this.OooO0Oo).debug("onError: %d", errorCode);
        OooO0O0_2.OooOoo(this.OooO0Oo);
        // Disconnect and error complete the task with two different status constants, and the
        // error code itself is only logged.
        TaskResults.setResult(Status.OooOO0, this.OooO0OO);
    }
}
