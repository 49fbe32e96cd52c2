/*
 * Keeps a private oO0O00O instance; its static accessor returns the shared oO0O00o0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O00oO {
    private static final d6 OooO00o = new oO0O00O();

    public static e6 OooO00o() {
        return oO0O00o0.OooO00o;
    }
}
