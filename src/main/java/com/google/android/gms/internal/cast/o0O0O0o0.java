/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0O0OO0's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0O0O0o0 implements e6 {
    static final e6 OooO00o = new o0O0O0o0();

    private o0O0O0o0() {
    }
}
