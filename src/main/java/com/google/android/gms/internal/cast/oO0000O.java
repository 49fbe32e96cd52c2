/*
 * Holds the only instance of this stateless e6 in OooO00o, which oO0000Oo's accessor returns.
 */
package com.google.android.gms.internal.cast;

final class oO0000O implements e6 {
    static final e6 OooO00o = new oO0000O();

    private oO0000O() {
    }
}
