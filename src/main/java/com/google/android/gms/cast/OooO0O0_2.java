/*
 * Client for starting and stopping a remote display session on a cast device. Each call goes
 * through `OooOOOo` with a method key: 8401 with `OooO0o_2` for start, 8402 with `o0000O00_2` for
 * stop. The client holds at most one `VirtualDisplay`. The static accessors let the callback
 * classes in this package read the logger, read or replace that display, and release it.
 */
package com.google.android.gms.cast;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.hardware.display.VirtualDisplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import castinternal.CastLogger;
import castinternal.ClientKeys;

import app.tasks.Task;

@TargetApi(19)
@Deprecated
public class OooO0O0_2 extends com.google.android.gms.common.api.OooO0OO_2<com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2> {
    private static final com.google.android.gms.common.api.OooO00o_2 OooOOO;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 OooOOO0;
    private final CastLogger OooOO0O;
    @Nullable
    private VirtualDisplay OooOO0o;

    OooO0O0_2(Context context) {
        // Binds the client to the descriptor built in the static block, with the no-options
        // constant and a settings constant from the base API classes.
        super(context, OooOOO, com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o, com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
        this.OooOO0O = new CastLogger("CastRemoteDisplay");
        this.OooOO0o = null;
    }

    /**
     * Releases the held display and clears the field so a later start begins from null. It does
     * nothing when no display is held, and it logs the display id only when the virtual display
     * still has a `Display`.
     */
    static void OooOoo(OooO0O0_2 client) {
        if (client.OooOO0o != null) {
            if (client.OooOO0o.getDisplay() != null) {
                client.OooOO0O.debug("releasing virtual display: " + client.OooOO0o.getDisplay().getDisplayId());
            }
            if (client.OooOO0o != null) {
                client.OooOO0o.release();
                client.OooOO0o = null;
            }
        }
    }

    /**
     * The start call captures `configuration`, `callbacks`, `pendingIntent`, `castDevice` and
     * `appId` in an `OooO0o_2`. That call sends them to the service once the client is connected,
     * and the returned task completes from the display callbacks.
     */
    public final Task OooOooO(CastDevice castDevice, String appId, int configuration, @Nullable PendingIntent pendingIntent, @Nullable Oooo000_2 callbacks) {
       return  OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0o0(8401).OooO0O0(new OooO0o_2(this, configuration, callbacks, pendingIntent, castDevice, appId)).OooO00o());
    }
    @NonNull
    public Task<Void> OooOoO0() {
        return OooOOOo(com.google.android.gms.common.api.internal.OooOO0O_2.OooO00o().OooO0o0(8402).OooO0O0(new o0000O00_2(this)).OooO00o());
    }

    static VirtualDisplay OooOoO(OooO0O0_2 client) {
        return client.OooOO0o;
    }

    static CastLogger OooOoOO(OooO0O0_2 client) {
        return client.OooOO0O;
    }

    static void OooOoo0(OooO0O0_2 client, VirtualDisplay virtualDisplay) {
        client.OooOO0o = virtualDisplay;
    }

    static {
        OooOOO0 = new OooO_2();
        // This descriptor uses the same name as the one in `OooO00o_2` but a different key,
        // `REMOTE_DISPLAY_CLIENT_KEY`, and the builder `OooO_2`, which produces `o00O00o0_2`
        // client implementations.
        OooOOO = new com.google.android.gms.common.api.OooO00o_2<>("CastRemoteDisplay.API", OooOOO0, ClientKeys.REMOTE_DISPLAY_CLIENT_KEY);
    }
}
