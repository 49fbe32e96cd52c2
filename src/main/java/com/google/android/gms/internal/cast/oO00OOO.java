/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO00OOOo's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO00OOO implements e6 {
    static final e6 OooO00o = new oO00OOO();

    private oO00OOO() {
    }
}
