/*
 * Exposes one shared e6 instance, and the private constructor prevents creating any other.
 */
package com.google.android.gms.internal.cast;

final class oOO0000 implements e6 {
    static final e6 OooO00o = new oOO0000();

    private oOO0000() {
    }
}
