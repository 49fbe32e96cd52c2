/*
 * Holds the only instance of this stateless e6 in OooO00o; the private constructor prevents
 * others.
 */
package com.google.android.gms.internal.cast;

final class o0OO000o implements e6 {
    static final e6 OooO00o = new o0OO000o();

    private o0OO000o() {
    }
}
