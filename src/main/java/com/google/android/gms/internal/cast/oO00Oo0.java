/*
 * Keeps a private oO00OOo0 instance; its static accessor returns the shared oO00Oo00.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00Oo0 {
    private static final d6 OooO00o = new oO00OOo0();

    public static e6 OooO00o() {
        return oO00Oo00.OooO00o;
    }
}
