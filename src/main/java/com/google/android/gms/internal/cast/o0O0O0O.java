/*
 * Holds the only instance of this stateless e6 in OooO00o; o0O0oo0o puts that instance in its
 * descriptor array.
 */
package com.google.android.gms.internal.cast;

final class o0O0O0O implements e6 {
    static final e6 OooO00o = new o0O0O0O();

    private o0O0O0O() {
    }
}
