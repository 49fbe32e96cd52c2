/*
 * Keeps a private oO00000o instance; its static accessor returns the shared oO0000O.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0000Oo {
    private static final d6 OooO00o = new oO00000o();

    public static e6 OooO00o() {
        return oO0000O.OooO00o;
    }
}
