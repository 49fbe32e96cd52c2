/*
 * Packages a context and two strings as a Callable, so the call to o0OoOo0_2.OooO00o can be handed
 * to code that runs Callables later. Its result is returned unchanged.
 */
package com.airbnb.lottie;

import android.content.Context;

import java.util.concurrent.Callable;

public final class Oooo0_2 implements Callable {
    public final Context OooO0OO;
    public final String OooO0Oo;
    public final String OooO0o0;

    public Oooo0_2(Context context, String s, String s1) {
        this.OooO0OO = context;
        this.OooO0Oo = s;
        this.OooO0o0 = s1;
    }

    @Override
    public final Object call() {
        // The strings are passed in the order the constructor received them.
        return o0OoOo0_2.OooO00o(this.OooO0OO, this.OooO0Oo, this.OooO0o0);
    }
}
