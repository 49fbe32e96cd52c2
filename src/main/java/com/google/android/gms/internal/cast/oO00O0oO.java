/*
 * Keeps a private oO00O0o instance; its static accessor returns the shared oOo00OO0.OooO00o value.
 */
package com.google.android.gms.internal.cast;

public final class oO00O0oO {
    private static final d6 OooO00o = new oO00O0o();

    public static e6 OooO00o() {
        return oOo00OO0.OooO00o;
    }
}
