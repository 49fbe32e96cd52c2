/*
 * Keeps a private o0o0000 instance; its static accessor returns the shared oO0Oo.OooO00o value.
 */
package com.google.android.gms.internal.cast;

public final class o0oo0000 {
    private static final d6 OooO00o = new o0o0000();

    public static e6 OooO00o() {
        return oO0Oo.OooO00o;
    }
}
