/*
 * Connection that binds to the local remote display service with the start arguments it captured.
 * On connect it hands them, together with itself and the context, to the service's static
 * `OooOo0O`. If that call returns false, or the service disconnects, it reports a failure status
 * through the result holder. It then resets the shared static flag to false and unbinds itself
 * through `BindingTracker`.
 */
package com.google.android.gms.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

import connections.BindingTracker;

final class OooOo00_2 implements ServiceConnection {
    final String OooO0OO;
    final CastDevice OooO0Oo;
    final CastRemoteDisplayLocalService.OooO0O0_2 OooO0o;
    final Context OooO0oO;
    final CastRemoteDisplayLocalService.OooO0OO_2 OooO0o0;
    final CastRemoteDisplayLocalService.OooO00o_2 OooO0oo;

    /**
     * The result holder is the only way a failure reaches the caller, since neither callback
     * returns a value.
     */
    OooOo00_2(String applicationId, CastDevice castDevice, CastRemoteDisplayLocalService.OooO0OO_2 serviceListener, CastRemoteDisplayLocalService.OooO0O0_2 displayCallbacks, Context context, CastRemoteDisplayLocalService.OooO00o_2 resultHolder) {
        this.OooO0OO = applicationId;
        this.OooO0Oo = castDevice;
        this.OooO0o0 = serviceListener;
        this.OooO0o = displayCallbacks;
        this.OooO0oO = context;
        this.OooO0oo = resultHolder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast to `o0OoOo0_2` to reach the service instance in its `OooO0OO` field.
        // A binder of another type would throw `ClassCastException`.
        if (!CastRemoteDisplayLocalService.OooOo0O(((o0OoOo0_2) iBinder).OooO0OO, this.OooO0OO, this.OooO0Oo, this.OooO0o0, this.OooO0o, this.OooO0oO, this, this.OooO0oo)) {
            CastRemoteDisplayLocalService.OooO0oo().error("Connected but unable to get the service instance");
            // Status code 2200 marks a failed hand-off. The disconnect path uses 2201 with a
            // message.
            this.OooO0oo.OooO0O0(new Status(2200));
            CastRemoteDisplayLocalService.OooOO0O().set(false);
            try {
                // An `IllegalArgumentException` from unbinding is taken to mean the connection is
                // already unbound and is only logged, so cleanup never throws out of the callback.
                BindingTracker.getInstance().unbindService(this.OooO0oO, this);
            } catch (IllegalArgumentException unused) {
                CastRemoteDisplayLocalService.OooO0oo().debug("No need to unbind service, already unbound");
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        CastRemoteDisplayLocalService.OooO0oo().debug("onServiceDisconnected");
        // The status is reported before unbinding, so the caller learns of the disconnect even if
        // unbinding fails.
        this.OooO0oo.OooO0O0(new Status(2201, "Service Disconnected"));
        CastRemoteDisplayLocalService.OooOO0O().set(false);
        try {
            BindingTracker.getInstance().unbindService(this.OooO0oO, this);
        } catch (IllegalArgumentException unused) {
            CastRemoteDisplayLocalService.OooO0oo().debug("No need to unbind service, already unbound");
        }
    }
}
