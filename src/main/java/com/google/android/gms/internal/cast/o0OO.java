/*
 * Keeps a private o0OO0o instance; its static accessor returns the shared o0OO0oO0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0OO {
    private static final d6 OooO00o = new o0OO0o();

    public static e6 OooO00o() {
        return o0OO0oO0.OooO00o;
    }
}
