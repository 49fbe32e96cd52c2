/*
 * Returns the shared e6 from ooooO000 and holds a private oOO00OO instance.
 */
package com.google.android.gms.internal.cast;

public final class oOO0 {
    private static final d6 OooO00o = new oOO00OO();

    public static e6 OooO00o() {
        return ooooO000.OooO00o;
    }
}
