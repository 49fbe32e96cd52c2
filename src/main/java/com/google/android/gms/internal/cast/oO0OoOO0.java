/*
 * Returns the shared e6 from oO0o0o and holds a private oO0Ooooo instance.
 */
package com.google.android.gms.internal.cast;

public final class oO0OoOO0 {
    private static final d6 OooO00o = new oO0Ooooo();

    public static e6 OooO00o() {
        return oO0o0o.OooO00o;
    }
}
