/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO00o00's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO00o000 implements e6 {
    static final e6 OooO00o = new oO00o000();

    private oO00o000() {
    }
}
