/*
 * Carries one AnalyticsListener.EventTime into ListenerSet dispatch and, for each listener, calls
 * DefaultAnalyticsCollector.Oooo00o with that time and the listener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Oooo000_2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime OooO00o;

    public Oooo000_2(AnalyticsListener.EventTime eventTime) {
        this.OooO00o = eventTime;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The same EventTime instance reaches every listener in the pass.
        DefaultAnalyticsCollector.Oooo00o(this.OooO00o, (AnalyticsListener) obj);
    }
}
