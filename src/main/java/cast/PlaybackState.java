/*
 * Holds a snapshot of playback in final fields: position, repeat mode, a playing flag and optional
 * JSON custom data. The constructor is package-private, so code outside the package creates
 * instances through PlaybackStateBuilder by chaining setters and calling build(). equals and
 * hashCode use the same four fields.
 */
package cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import util.ObjectUtils;

public class PlaybackState {
    private final long position;

    @Nullable
    private final JSONObject customData;
    private final boolean playing;
    private final int repeatMode;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackState)) {
            return false;
        }
        PlaybackState that = (PlaybackState) o;
        return this.position == that.position && this.repeatMode == that.repeatMode && this.playing == that.playing && ObjectUtils.equal(this.customData, that.customData);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.position, this.repeatMode, this.playing, this.customData);
    }

    PlaybackState(long position, int repeatMode, boolean playing, @Nullable JSONObject customData) {
        this.position = position;
        this.repeatMode = repeatMode;
        this.playing = playing;
        this.customData = customData;
    }

    @Nullable
    public JSONObject getCustomData() {
        return this.customData;
    }

    public long getPosition() {
        return this.position;
    }

    public int getRepeatMode() {
        return this.repeatMode;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Each setter overwrites one field and returns the builder, so calls chain in any order and a
     * repeated setter keeps the last value.
     */
    public static class PlaybackStateBuilder {
        private long position;
        private boolean playing;

        @Nullable
        private JSONObject customData;
        /**
         * An untouched builder yields position 0, repeat mode 0, not playing and null custom data:
         * new PlaybackStateBuilder().build() gives exactly that.
         */
        private int repeatMode = 0;

        @NonNull
        public PlaybackState build() {
            return new PlaybackState(this.position, this.repeatMode, this.playing, this.customData);
        }

        @NonNull
        public PlaybackStateBuilder setCustomData(@Nullable JSONObject customData) {
            this.customData = customData;
            return this;
        }

        @NonNull
        public PlaybackStateBuilder setPlaying(boolean playing) {
            this.playing = playing;
            return this;
        }

        @NonNull
        public PlaybackStateBuilder setPosition(long position) {
            this.position = position;
            return this;
        }

        @NonNull
        public PlaybackStateBuilder setRepeatMode(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }
    }
}
