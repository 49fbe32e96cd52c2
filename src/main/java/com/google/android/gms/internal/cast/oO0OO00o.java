/*
 * Exposes one shared e6 instance, and the private constructor prevents creating any other.
 */
package com.google.android.gms.internal.cast;

final class oO0OO00o implements e6 {
    static final e6 OooO00o = new oO0OO00o();

    private oO0OO00o() {
    }
}
