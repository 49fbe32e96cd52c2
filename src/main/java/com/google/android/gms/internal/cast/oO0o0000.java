/*
 * Returns the shared e6 from oO0OO0O and holds a private oO0OO00 instance.
 */
package com.google.android.gms.internal.cast;

public final class oO0o0000 {
    private static final d6 OooO00o = new oO0OO00();

    public static e6 OooO00o() {
        return oO0OO0O.OooO00o;
    }
}
