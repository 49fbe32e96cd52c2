/*
 * A Guava Function that rebuilds a TrackGroupArray from a Bundle with TrackGroupArray.fromBundle;
 * the input must be a Bundle or the cast throws.
 */
package androidx.media3.exoplayer.trackselection;

import android.os.Bundle;

import androidx.media3.exoplayer.source.TrackGroupArray;

public final class Oooo0_2 implements com.google.common.base.Function {
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        return TrackGroupArray.fromBundle((Bundle) obj);
    }
}
