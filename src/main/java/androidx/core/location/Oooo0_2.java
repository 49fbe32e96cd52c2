/*
 * Captures a listener transport and a Location so that a later run() passes both to
 * LocationManagerCompat.LocationListenerTransport.OooO0o.
 */
package androidx.core.location;

import android.location.Location;

public final class Oooo0_2 implements Runnable {
    public final Location OooO0Oo;
    public final LocationManagerCompat.LocationListenerTransport OooO0OO;

    public Oooo0_2(LocationManagerCompat.LocationListenerTransport locationListenerTransport, Location location) {
        this.OooO0OO = locationListenerTransport;
        this.OooO0Oo = location;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both fields are final and set once, so every run() passes the same pair of references.
        LocationManagerCompat.LocationListenerTransport.OooO0o(this.OooO0OO, this.OooO0Oo);
    }
}
