/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0OO's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0OO0oO0 implements e6 {
    static final e6 OooO00o = new o0OO0oO0();

    private o0OO0oO0() {
    }
}
