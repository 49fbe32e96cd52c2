/*
 * Keeps a private oO000o00 instance; its static accessor returns the shared oO0O0OoO.OooO00o
 * value.
 */
package com.google.android.gms.internal.cast;

public final class oO00O0o0 {
    private static final d6 OooO00o = new oO000o00();

    public static e6 OooO00o() {
        return oO0O0OoO.OooO00o;
    }
}
