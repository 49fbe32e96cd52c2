/*
 * Delayed check posted for the local service. It logs whether the service was started and stops
 * the service if it was not, so a service that was only created does not stay alive.
 */
package com.google.android.gms.cast;

final class OooOOOO implements Runnable {
    final CastRemoteDisplayLocalService OooO0OO;

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.OooOOOo(this.OooO0OO, "onCreate after delay. The local service been started: " + CastRemoteDisplayLocalService.OooOo0(this.OooO0OO));
        // The started flag is read again here rather than reusing the value logged above.
        if (!CastRemoteDisplayLocalService.OooOo0(this.OooO0OO)) {
            CastRemoteDisplayLocalService.OooOOo0(this.OooO0OO, "The local service has not been been started, stopping it");
            this.OooO0OO.stopSelf();
        }
    }

    OooOOOO(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
        this.OooO0OO = castRemoteDisplayLocalService;
    }
}
