/*
 * Keeps a private oO0OOo0o instance; its static accessor returns the shared oO000Oo0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO000Oo {
    private static final d6 OooO00o = new oO0OOo0o();

    public static e6 OooO00o() {
        return oO000Oo0.OooO00o;
    }
}
