/*
 * Keeps a private oO00OO0O instance; its static accessor returns the shared oO00OOO.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00OOOo {
    private static final d6 OooO00o = new oO00OO0O();

    public static e6 OooO00o() {
        return oO00OOO.OooO00o;
    }
}
