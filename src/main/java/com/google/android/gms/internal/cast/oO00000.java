/*
 * Keeps a private ooo0Oo0 instance; its static accessor returns o.OooO00o.
 */
package com.google.android.gms.internal.cast;

public final class oO00000 {
    private static final d6 OooO00o = new ooo0Oo0();

    public static e6 OooO00o() {
        return o.OooO00o;
    }
}
