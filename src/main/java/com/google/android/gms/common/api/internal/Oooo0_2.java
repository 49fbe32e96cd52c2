/*
 * Defers a call to o00Oo0.OooOoO on the captured target until run.
 */
package com.google.android.gms.common.api.internal;

final class Oooo0_2 implements Runnable {
    final o00Oo0 OooO0OO;

    @Override // java.lang.Runnable
    public final void run() {
        o00Oo0.OooOoO(this.OooO0OO);
    }

    Oooo0_2(o00Oo0 target) {
        this.OooO0OO = target;
    }
}
