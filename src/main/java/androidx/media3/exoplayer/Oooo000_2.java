/*
 * A Guava Supplier that defers work until get(): each call passes the captured Context to
 * ExoPlayer.Builder.OooOOO and returns the result untyped.
 */
package androidx.media3.exoplayer;

import android.content.Context;

public final class Oooo000_2 implements com.google.common.base.Supplier {
    public final Context OooO0OO;

    public Oooo000_2(Context context) {
        this.OooO0OO = context;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return ExoPlayer.Builder.OooOOO(this.OooO0OO);
    }
}
