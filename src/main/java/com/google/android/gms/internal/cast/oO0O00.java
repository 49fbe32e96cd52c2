/*
 * Keeps a private oO0O000 instance; its static accessor returns the shared oO0O000o.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O00 {
    private static final d6 OooO00o = new oO0O000();

    public static e6 OooO00o() {
        return oO0O000o.OooO00o;
    }
}
