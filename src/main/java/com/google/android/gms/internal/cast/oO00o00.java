/*
 * Keeps a private oOOoOOO0 instance; its static accessor returns the shared oO00o000.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00o00 {
    private static final d6 OooO00o = new oOOoOOO0();

    public static e6 OooO00o() {
        return oO00o000.OooO00o;
    }
}
