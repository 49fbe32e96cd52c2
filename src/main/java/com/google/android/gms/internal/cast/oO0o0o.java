/*
 * Exposes one shared e6 instance, and the private constructor prevents creating any other.
 */
package com.google.android.gms.internal.cast;

final class oO0o0o implements e6 {
    static final e6 OooO00o = new oO0o0o();

    private oO0o0o() {
    }
}
