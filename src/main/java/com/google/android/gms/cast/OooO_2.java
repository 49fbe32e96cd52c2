/*
 * Builder for the client descriptor in `OooO0O0_2`. For each connection it creates an `o00O00o0_2`
 * implementation from the context, looper, settings and both connection callbacks.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.cast.o00O00o0_2;

import settings.ClientConfig;

final class OooO_2 extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {

    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientConfig clientConfig, Object apiOptions, com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 listener) {
        // The cast checks that the options are of the no-options type.
        com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2 options = (com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2) apiOptions;
        // The options object is not passed on. The client gets only the framework arguments and
        // the two callbacks.
        return new o00O00o0_2(context, looper, clientConfig, callbacks, listener);
    }
}
