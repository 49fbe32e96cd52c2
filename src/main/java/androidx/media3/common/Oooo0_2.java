/*
 * Captures one SimpleBasePlayer.State and, for each listener it is invoked with, calls
 * SimpleBasePlayer.OooOoOO with that state and the listener cast to Player.Listener.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class Oooo0_2 implements ListenerSet.Event {
    public final SimpleBasePlayer.State OooO00o;

    public Oooo0_2(SimpleBasePlayer.State state) {
        this.OooO00o = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.OooOoOO(this.OooO00o, (Player.Listener) obj);
    }
}
