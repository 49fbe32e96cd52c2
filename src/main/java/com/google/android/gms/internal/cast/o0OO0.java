/*
 * Keeps a private o0OO00OO instance; its static accessor returns the shared o0OO00o0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0OO0 {
    private static final d6 OooO00o = new o0OO00OO();

    public static e6 OooO00o() {
        return o0OO00o0.OooO00o;
    }
}
