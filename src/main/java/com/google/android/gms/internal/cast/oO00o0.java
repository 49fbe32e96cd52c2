/*
 * Holds the only instance of this stateless e6 in OooO00o; the private constructor prevents
 * others.
 */
package com.google.android.gms.internal.cast;

final class oO00o0 implements e6 {
    static final e6 OooO00o = new oO00o0();

    private oO00o0() {
    }
}
