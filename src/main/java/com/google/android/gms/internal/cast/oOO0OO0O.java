/*
 * Returns the shared e6 from oOO0O0O and holds a private oOO0O0O0 instance.
 */
package com.google.android.gms.internal.cast;

public final class oOO0OO0O {
    private static final d6 OooO00o = new oOO0O0O0();

    public static e6 OooO00o() {
        return oOO0O0O.OooO00o;
    }
}
