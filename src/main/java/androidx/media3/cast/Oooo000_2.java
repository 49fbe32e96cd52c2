/*
 * Holds two Player.PositionInfo values so that ListenerSet can call CastPlayer.OooOO0O once per
 * registered listener, with each listener cast to Player.Listener.
 */
package androidx.media3.cast;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo000_2 implements ListenerSet.Event {
    public final Player.PositionInfo OooO00o;
    public final Player.PositionInfo OooO0O0;

    public Oooo000_2(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
        this.OooO00o = positionInfo;
        this.OooO0O0 = positionInfo2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The argument order follows the constructor, OooO00o then OooO0O0, so swapping them at
        // construction swaps them here.
        CastPlayer.OooOO0O(this.OooO00o, this.OooO0O0, (Player.Listener) obj);
    }
}
