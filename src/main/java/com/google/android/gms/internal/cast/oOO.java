/*
 * Returns the shared e6 from ooooO0O0 and holds a private oOO0OoO0 instance.
 */
package com.google.android.gms.internal.cast;

public final class oOO {
    private static final d6 OooO00o = new oOO0OoO0();

    public static e6 OooO00o() {
        return ooooO0O0.OooO00o;
    }
}
