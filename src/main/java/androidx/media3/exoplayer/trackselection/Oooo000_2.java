/*
 * A Guava Function that maps a DefaultTrackSelector.SelectionOverride to its Bundle through
 * toBundle(); any other input type throws ClassCastException.
 */
package androidx.media3.exoplayer.trackselection;

public final class Oooo000_2 implements com.google.common.base.Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return ((DefaultTrackSelector.SelectionOverride) obj).toBundle();
    }
}
