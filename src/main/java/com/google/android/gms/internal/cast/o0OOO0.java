/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0OOO0OO's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0OOO0 implements e6 {
    static final e6 OooO00o = new o0OOO0();

    private o0OOO0() {
    }
}
