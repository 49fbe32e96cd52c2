/*
 * Keeps a private o0OOOO00 instance; its static accessor returns the shared o0OOOO0o.OooO00o
 * singleton.
 */
package com.google.android.gms.internal.cast;

public final class o0OOo000 {
    private static final d6 OooO00o = new o0OOOO00();

    public static e6 OooO00o() {
        return o0OOOO0o.OooO00o;
    }
}
