/*
 * Exposes one shared e6 instance, and the private constructor prevents creating any other.
 */
package com.google.android.gms.internal.cast;

final class oOOO00Oo implements e6 {
    static final e6 OooO00o = new oOOO00Oo();

    private oOOO00Oo() {
    }
}
