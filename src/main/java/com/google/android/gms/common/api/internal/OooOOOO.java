/*
 * Tracks pending results and task listeners in two weak-keyed synchronized maps, each entry tagged
 * with a Boolean flag, and fails them in bulk with an error Status. OooO0OO fails every entry
 * after a lost connection, while OooO0Oo fails only flagged ones.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.tasks.o00OOO0_2;

public final class OooOOOO {
    /**
     * Weak keys let an entry drop out once nothing else references it; the value marks it for
     * non-forced failure.
     */
    private final Map<BasePendingResult<?>, Boolean> OooO00o = Collections.synchronizedMap(new WeakHashMap());
    private final Map<o00OOO0_2<?>, Boolean> OooO0O0 = Collections.synchronizedMap(new WeakHashMap());

    // Fails every tracked entry when forced, otherwise only the entries flagged true.
    private final void OooO0o(boolean abortRunners, Status error) {
        Map<o00OOO0_2<?>, Boolean> listenersCopy;
        Map<BasePendingResult<?>, Boolean> resultsCopy;
        synchronized (this.OooO00o) {
            // Copying under each map's lock lets the loops below deliver errors without holding
            // it, so changes to the maps meanwhile don't disturb iteration.
            resultsCopy = new HashMap(this.OooO00o);
        }
        synchronized (this.OooO0O0) {
            listenersCopy = new HashMap(this.OooO0O0);
        }
        for (Map.Entry entry : resultsCopy.entrySet()) {
            if (abortRunners || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).OooO0Oo(error);
            }
        }
        for (Map.Entry entry2 : listenersCopy.entrySet()) {
            if (abortRunners || ((Boolean) entry2.getValue()).booleanValue()) {
                ((o00OOO0_2) entry2.getKey()).OooO0OO(new ApiException(error));
            }
        }
    }

    final <TResult> void OooO0O0(o00OOO0_2<TResult> listener, boolean mayInterruptIfRunning) {
        // The flag decides whether OooO0Oo fails this listener; OooO0OO fails it regardless.
        this.OooO0O0.put(listener, Boolean.valueOf(mayInterruptIfRunning));
        listener.OooO00o().OooO0O0(new OooOOO_2(this, listener));
    }

    final void OooO0OO(int lastConnectionState, @Nullable String lastConnectionReason) {
        // E.g. state 1 with reason "idle" yields "...lost due to service disconnection. Last
        // reason for disconnect: idle"; states other than 1 and 3 get no cause.
        StringBuilder message = new StringBuilder("The connection to Google Play services was lost");
        if (lastConnectionState == 1) {
            message.append(" due to service disconnection.");
        } else if (lastConnectionState == 3) {
            message.append(" due to dead object exception.");
        }
        if (lastConnectionReason != null) {
            message.append(" Last reason for disconnect: ").append(lastConnectionReason);
        }
        OooO0o(true, new Status(20, message.toString()));
    }

    public final void OooO0Oo() {
        OooO0o(false, OooO0O0_2.OooOo00);
    }

    final boolean OooO0o0() {
        return (this.OooO00o.isEmpty() && this.OooO0O0.isEmpty()) ? false : true;
    }

    /**
     * Returns the live map, not a copy, so iterating it needs a lock on that map.
     */
    static Map OooO00o(OooOOOO runners) {
        return runners.OooO0O0;
    }
}
