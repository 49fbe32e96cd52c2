/*
 * Keeps a private oOo0000O instance; its static accessor returns the shared oOo000o0.OooO00o
 * value.
 */
package com.google.android.gms.internal.cast;

public final class oO0 {
    private static final d6 OooO00o = new oOo0000O();

    public static e6 OooO00o() {
        return oOo000o0.OooO00o;
    }
}
