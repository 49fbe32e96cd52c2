/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0OO0o00's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0OOooO0 implements e6 {
    static final e6 OooO00o = new o0OOooO0();

    private o0OOooO0() {
    }
}
