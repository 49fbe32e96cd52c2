/*
 * Returns the shared e6 from oOO00 and holds a private oOO000o instance.
 */
package com.google.android.gms.internal.cast;

public final class oOO00O0 {
    private static final d6 OooO00o = new oOO000o();

    public static e6 OooO00o() {
        return oOO00.OooO00o;
    }
}
