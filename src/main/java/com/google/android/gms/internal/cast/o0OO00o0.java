/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0OO0's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0OO00o0 implements e6 {
    static final e6 OooO00o = new o0OO00o0();

    private o0OO00o0() {
    }
}
