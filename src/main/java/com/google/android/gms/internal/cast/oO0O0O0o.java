/*
 * Keeps a private oO0O0 instance; its static accessor returns the shared oO0O0O00.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O0O0o {
    private static final d6 OooO00o = new oO0O0();

    public static e6 OooO00o() {
        return oO0O0O00.OooO00o;
    }
}
