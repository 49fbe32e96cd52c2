/*
 * Returns the shared e6 from oOOO00Oo and holds a private oOOO000o instance.
 */
package com.google.android.gms.internal.cast;

public final class oOOO00o0 {
    private static final d6 OooO00o = new oOOO000o();

    public static e6 OooO00o() {
        return oOOO00Oo.OooO00o;
    }
}
