/*
 * Keeps a private o0OO0O0 instance; its static accessor returns the shared o0OOooO0.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0OO0o00 {
    private static final d6 OooO00o = new o0OO0O0();

    public static e6 OooO00o() {
        return o0OOooO0.OooO00o;
    }
}
