/*
 * Defines the deprecated remote display API entry point. The static block builds an API descriptor
 * named "CastRemoteDisplay.API" from the builder `o0000_2` and
 * `ClientKeys.REMOTE_DISPLAY_API_KEY`, then wraps it in the `o00O00OO` object exposed as
 * `OooO0O0`. `OooO00o` returns a new `OooO0O0_2` client for a context.
 */
package com.google.android.gms.cast;

import android.content.Context;

import androidx.annotation.NonNull;

import cast.DeprecatedCallback;

import castinternal.ClientKeys;

import com.google.android.gms.internal.cast.o00O00OO;

@Deprecated
public final class OooO00o_2 {
    @Deprecated
    @NonNull
    public static final com.google.android.gms.common.api.OooO00o_2<OooO00o_3> OooO00o;

    @Deprecated
    @NonNull
    public static final DeprecatedCallback OooO0O0;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 OooO0OO;


    @Deprecated
    public static final class OooO00o_3 implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
        CastDevice OooO0OO;
        OooO0O0_2 OooO0Oo;
        int OooO0o0;
    }
    @Deprecated
    public interface OooO0O0_2 {}

    @NonNull
    public static com.google.android.gms.cast.OooO0O0_2 OooO00o(@NonNull Context context){
        return new com.google.android.gms.cast.OooO0O0_2(context);
    }

    static {
        // Order matters here. The builder must be assigned before the descriptor reads it, and the
        // descriptor before `o00O00OO` receives it, or each would get null.
        OooO0OO = new o0000_2();
        OooO00o = new com.google.android.gms.common.api.OooO00o_2<>("CastRemoteDisplay.API", OooO0OO, ClientKeys.REMOTE_DISPLAY_API_KEY);
        OooO0O0 = new o00O00OO(OooO00o);
    }
}
