/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO000O0O's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO000O0 implements e6 {
    static final e6 OooO00o = new oO000O0();

    private oO000O0() {
    }
}
