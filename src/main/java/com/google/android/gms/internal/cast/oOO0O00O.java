/*
 * Exposes one shared e6 instance, and the private constructor prevents creating any other.
 */
package com.google.android.gms.internal.cast;

final class oOO0O00O implements e6 {
    static final e6 OooO00o = new oOO0O00O();

    private oOO0O00O() {
    }
}
