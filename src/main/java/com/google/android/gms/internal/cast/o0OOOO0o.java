/*
 * Holds the only instance of this stateless e6 in OooO00o, which o0OOo000's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class o0OOOO0o implements e6 {
    static final e6 OooO00o = new o0OOOO0o();

    private o0OOOO0o() {
    }
}
