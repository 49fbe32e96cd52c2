/*
 * Keeps a private o0O0O0Oo instance; its static accessor returns the shared o0O0O0o0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0O0OO0 {
    private static final d6 OooO00o = new o0O0O0Oo();

    public static e6 OooO00o() {
        return o0O0O0o0.OooO00o;
    }
}
