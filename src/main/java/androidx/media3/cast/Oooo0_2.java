/*
 * Holds one MediaItem and, each time ListenerSet invokes it for a listener, passes the item and
 * that listener to CastPlayer.OooO0oO.
 */
package androidx.media3.cast;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo0_2 implements ListenerSet.Event {
    public final MediaItem OooO00o;

    public Oooo0_2(MediaItem mediaItem) {
        this.OooO00o = mediaItem;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The cast throws ClassCastException if the set holds anything other than a
        // Player.Listener.
        CastPlayer.OooO0oO(this.OooO00o, (Player.Listener) obj);
    }
}
