/*
 * A stateless ListenerSet.IterationFinishedEvent: when an iteration ends, each listener and its
 * FlagSet go to DefaultAnalyticsCollector.o00ooo.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

public final class Oooo0_2 implements ListenerSet.IterationFinishedEvent {
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.o00ooo((AnalyticsListener) obj, flagSet);
    }
}
