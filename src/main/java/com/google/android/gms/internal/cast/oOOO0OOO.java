/*
 * Returns the shared e6 from oOOO0OO0 and holds a private oOOO0O0o instance.
 */
package com.google.android.gms.internal.cast;

public final class oOOO0OOO {
    private static final d6 OooO00o = new oOOO0O0o();

    public static e6 OooO00o() {
        return oOOO0OO0.OooO00o;
    }
}
