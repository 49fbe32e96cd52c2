/*
 * Pairs a SimpleBasePlayer.State with an int and forwards both, plus each listener that
 * ListenerSet hands in, to SimpleBasePlayer.OooOoo.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class Oooo000_2 implements ListenerSet.Event {
    public final int OooO0O0;
    public final SimpleBasePlayer.State OooO00o;

    public Oooo000_2(SimpleBasePlayer.State state, int i) {
        this.OooO00o = state;
        this.OooO0O0 = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The state and the int go in constructor order, with the listener last.
        SimpleBasePlayer.OooOoo(this.OooO00o, this.OooO0O0, (Player.Listener) obj);
    }
}
