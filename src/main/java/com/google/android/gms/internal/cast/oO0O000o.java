/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO0O00's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO0O000o implements e6 {
    static final e6 OooO00o = new oO0O000o();

    private oO0O000o() {
    }
}
