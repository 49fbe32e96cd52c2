/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO00Oo0's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO00Oo00 implements e6 {
    static final e6 OooO00o = new oO00Oo00();

    private oO00Oo00() {
    }
}
