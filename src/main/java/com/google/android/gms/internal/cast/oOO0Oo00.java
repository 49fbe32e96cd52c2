/*
 * Returns the shared e6 from oOO0OOO and holds a private oOO0OO instance.
 */
package com.google.android.gms.internal.cast;

public final class oOO0Oo00 {
    private static final d6 OooO00o = new oOO0OO();

    public static e6 OooO00o() {
        return oOO0OOO.OooO00o;
    }
}
