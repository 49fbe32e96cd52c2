/*
 * Logs the end of a remote display and then hands its owner to o00O00OO.OooO0O0, leaving the
 * reason code unused.
 */
package com.google.android.gms.internal.cast;

final class oOO00O extends o00O0O0O_2 {
    final o00O00OO OooO0OO;

    oOO00O(o00O00OO owner) {
        super();
        this.OooO0OO = owner;
    }

    @Override
    public final void OooOOO0(int reason) {
        o00O00OO.OooO00o().debug("onRemoteDisplayEnded");
        o00O00OO.OooO0O0(OooO0OO);
    }
}
