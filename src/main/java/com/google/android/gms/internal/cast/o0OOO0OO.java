/*
 * Keeps a private o0OOO00 instance; its static accessor returns the shared o0OOO0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0OOO0OO {
    private static final d6 OooO00o = new o0OOO00();

    public static e6 OooO00o() {
        return o0OOO0.OooO00o;
    }
}
