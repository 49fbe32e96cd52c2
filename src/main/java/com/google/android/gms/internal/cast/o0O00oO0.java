/*
 * Subclass of y5 whose constructor passes o0O0oo0o's shared zzb instance to the superclass;
 * o0O0oo0o's dispatcher creates one when it gets operation code 5.
 */
package com.google.android.gms.internal.cast;

public final class o0O00oO0 extends y5 implements f7 {
    o0O00oO0(o0O000Oo ignored) {
        super(o0O0oo0o.zzb);
    }
}
