/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO0O00oO's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO0O00o0 implements e6 {
    static final e6 OooO00o = new oO0O00o0();

    private oO0O00o0() {
    }
}
