/*
 * Keeps a private oO0000o0 instance; its static accessor returns the shared oO000O0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO000O0O {
    private static final d6 OooO00o = new oO0000o0();

    public static e6 OooO00o() {
        return oO000O0.OooO00o;
    }
}
