/*
 * Computes seek-bar values and time labels, in milliseconds, from the state of a
 * RemoteMediaClient. Positions are shifted by getStreamOffset so the bar starts at 0, and they are
 * clamped to getStreamDuration. Checks on OooOOoo() and oo000o() choose among fixed-length media,
 * section metadata and live-window values. A null client or a false OooOOo0() makes the public
 * queries return null, 0, false or the minimum duration of 1.
 */
package app.cast.controls;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.text.DateFormat;
import java.util.Date;

import app.common.Checks;

public final class PlaybackProgress {
    /**
     * Stays null after newInstance until something assigns it. While it is null, the queries
     * return their defaults.
     */
    @Nullable
    @VisibleForTesting
    RemoteMediaClient remoteMediaClient;

    @Nullable
    private final MediaMetadata getCurrentMetadata() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0()) {
            return null;
        }
        MediaInfo mediaInfo = this.remoteMediaClient.OooOO0O();
        if (mediaInfo == null) {
            return null;
        }
        return mediaInfo.getMetadata();
    }

    /**
     * Truncates to whole seconds toward zero. A negative value is formatted as its absolute value
     * with a leading minus, so -65500 gives "-01:05".
     */
    private static final String formatElapsed(long millis) {
        if (millis >= 0) {
            return DateUtils.formatElapsedTime(millis / 1000);
        }
        return "-".concat(String.valueOf(DateUtils.formatElapsedTime((-millis) / 1000)));
    }

    /**
     * Section start plus SECTION_DURATION, so a start of 60000 and a duration of 30000 give 90000.
     * Returns null unless OooOOoo() holds, the metadata has that key and getSectionStartTime is
     * non-null.
     */
    @Nullable
    public final Long getSectionEndTime() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo()) {
            return null;
        }
        MediaMetadata currentMetadata = getCurrentMetadata();
        if (currentMetadata != null && currentMetadata.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION")) {
            Long sectionStartTime = getSectionStartTime();
            if (sectionStartTime != null) {
                return Long.valueOf(sectionStartTime.longValue() + currentMetadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_DURATION"));
            }
        }
        return null;
    }

    /**
     * Current position OooO0oO() minus the offset. When oo000o() holds, it is first held between
     * section progress and live progress. It is always clamped to [0, duration]. For example,
     * position 125000, offset 100000 and duration 60000 give 25000.
     */
    public final int getProgress() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0()) {
            return 0;
        }
        if (!this.remoteMediaClient.OooOOoo() && this.remoteMediaClient.OooOo00()) {
            return 0;
        }
        int progress = (int) (this.remoteMediaClient.OooO0oO() - getStreamOffset());
        if (this.remoteMediaClient.oo000o()) {
            progress = Math.min(Math.max(progress, getSectionProgress()), getLiveProgress());
        }
        return Math.min(Math.max(progress, 0), getStreamDuration());
    }

    /**
     * Starts at 1, so a client that fails the checks yields 1. The end value comes from one of
     * several sources. If OooOOoo() is false, it is the queue item media's OooOooo() when
     * OooOo00() holds and OooOOOo() otherwise. If OooOOoo() is true, the section end is tried
     * first, then the live stream position, then the current position. The offset is then
     * subtracted and the result floored at 1.
     */
    public final int getStreamDuration() {
        long duration = 1;
        if (this.remoteMediaClient != null && this.remoteMediaClient.OooOOo0()) {
            if (!this.remoteMediaClient.OooOOoo()) {
                if (this.remoteMediaClient.OooOo00()) {
                    MediaQueueItem queueItem = this.remoteMediaClient.OooOO0();
                    if (queueItem != null) {
                        MediaInfo mediaInfo = queueItem.getMedia();
                        if (mediaInfo != null) {
                            duration = Math.max(mediaInfo.OooOooo(), 1L);
                        }
                    }
                } else {
                    duration = Math.max(this.remoteMediaClient.OooOOOo(), 1L);
                }
            } else {
                Long sectionEndTime = getSectionEndTime();
                if (sectionEndTime != null) {
                    duration = sectionEndTime.longValue();
                } else {
                    Long liveStreamPosition = getLiveStreamPosition();
                    duration = liveStreamPosition != null ? liveStreamPosition.longValue() : Math.max(this.remoteMediaClient.OooO0oO(), 1L);
                }
            }
        }
        return Math.max((int) (duration - getStreamOffset()), 1);
    }

    /**
     * Returns the full duration when the client is missing, OooOOo0() is false or OooOOoo() is
     * false. Returns 0 when oo000o() is false. Otherwise returns the live stream position relative
     * to the offset, clamped like getProgress.
     */
    public final int getLiveProgress() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo()) {
            return getStreamDuration();
        }
        if (!this.remoteMediaClient.oo000o()) {
            return 0;
        }
        return Math.min(Math.max((int) (Checks.checkNotNull(getLiveStreamPosition()).longValue() - getStreamOffset()), 0), getStreamDuration());
    }

    /**
     * Same pattern as getLiveProgress, but based on getLiveStreamEnd; returns 0 whenever any
     * precondition fails.
     */
    public final int getSectionProgress() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo() || !this.remoteMediaClient.oo000o()) {
            return 0;
        }
        return Math.min(Math.max((int) (Checks.checkNotNull(getLiveStreamEnd()).longValue() - getStreamOffset()), 0), getStreamDuration());
    }

    /**
     * Origin subtracted from every position. It is 0 unless OooOOoo() holds. It then prefers the
     * section start, then getLiveStreamEnd, and finally the current position OooO0oO().
     */
    @VisibleForTesting
    public final long getStreamOffset() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo()) {
            return 0L;
        }
        Long sectionStartTime = getSectionStartTime();
        if (sectionStartTime != null) {
            return sectionStartTime.longValue();
        }
        Long liveStreamEnd = getLiveStreamEnd();
        return liveStreamEnd != null ? liveStreamEnd.longValue() : this.remoteMediaClient.OooO0oO();
    }

    /**
     * Returns OooO0o0() only when OooOOoo() and oo000o() hold and the MediaStatus from OooOOO0()
     * has a non-null OooOoOO().
     */
    @Nullable
    @VisibleForTesting
    final Long getLiveStreamPosition() {
        MediaStatus mediaStatus;
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo() || !this.remoteMediaClient.oo000o() || (mediaStatus = this.remoteMediaClient.OooOOO0()) == null || mediaStatus.OooOoOO() == null) {
            return null;
        }
        return Long.valueOf(this.remoteMediaClient.OooO0o0());
    }

    /**
     * Same guards as getLiveStreamPosition, but reads OooO0o().
     */
    @Nullable
    @VisibleForTesting
    final Long getLiveStreamEnd() {
        MediaStatus mediaStatus;
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo() || !this.remoteMediaClient.oo000o() || (mediaStatus = this.remoteMediaClient.OooOOO0()) == null || mediaStatus.OooOoOO() == null) {
            return null;
        }
        return Long.valueOf(this.remoteMediaClient.OooO0o());
    }

    /**
     * Needs OooOOoo(), a MediaInfo and SECTION_START_TIME_IN_MEDIA in the metadata. The start is
     * returned only when SECTION_DURATION is also present or oo000o() holds.
     */
    @Nullable
    public final Long getSectionStartTime() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo()) {
            return null;
        }
        MediaInfo mediaInfo = this.remoteMediaClient.OooOO0O();
        MediaMetadata currentMetadata = getCurrentMetadata();
        if (mediaInfo == null || currentMetadata == null || !currentMetadata.containsKey("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA")) {
            return null;
        }
        if (currentMetadata.containsKey("com.google.android.gms.cast.metadata.SECTION_DURATION") || this.remoteMediaClient.oo000o()) {
            return Long.valueOf(currentMetadata.getTimeMillis("com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_MEDIA"));
        }
        return null;
    }

    @Nullable
    @VisibleForTesting
    final Long getMediaDuration() {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo()) {
            return null;
        }
        MediaInfo mediaInfo = this.remoteMediaClient.OooOO0O();
        // A value of -1 is treated as absent, so formatPosition falls back to elapsed time.
        if (mediaInfo == null || mediaInfo.OooOooO() == -1) {
            return null;
        }
        return Long.valueOf(mediaInfo.OooOooO());
    }

    @Nullable
    public final String formatPosition(long position) {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0()) {
            return null;
        }
        // 2: show a wall-clock time, 1: show an elapsed time
        int timeFormat = (client == null || !client.OooOOo0() || !this.remoteMediaClient.OooOOoo() || getMediaDuration() == null) ? 1 : 2;
        // formatIndex is 1 for the wall-clock form and 0 for the elapsed form.
        int formatIndex = timeFormat - 1;
        if (formatIndex != 1) {
            // Elapsed form. With OooOOoo() but no section start, the position is shown as is.
            // Otherwise it is shown relative to the offset, so position 95000 with offset 60000
            // gives "00:35".
            if (this.remoteMediaClient.OooOOoo() && getSectionStartTime() == null) {
                return formatElapsed(position);
            }
            return formatElapsed(position - getStreamOffset());
        }
        // Wall-clock form: getMediaDuration() plus the position is read as epoch milliseconds and
        // formatted with the default locale's time format.
        long absoluteTime = Checks.checkNotNull(getMediaDuration()).longValue() + position;
        return DateFormat.getTimeInstance().format(new Date(absoluteTime));
    }

    public final boolean isNearLiveEdge(long position) {
        RemoteMediaClient client = this.remoteMediaClient;
        if (client == null || !client.OooOOo0()) {
            return false;
        }
        if (!this.remoteMediaClient.oo000o()) {
            return false;
        }
        // Compares in absolute terms: live progress plus offset is the edge. Offset 100000, live
        // progress 50000 and position 142000 give 8000, which is true. A position beyond the edge
        // gives a negative gap and also counts as near.
        return (getLiveProgress() + getStreamOffset()) - position < 10000;
    }

    public final boolean isNearLive() {
        // Adds the offset back so that getProgress's relative value matches the absolute position
        // isNearLiveEdge expects.
        return isNearLiveEdge(getProgress() + getStreamOffset());
    }

    /**
     * Instances come only from newInstance and start with no client.
     */
    private PlaybackProgress() {
    }

    @VisibleForTesting(otherwise = 3)
    public static PlaybackProgress newInstance() {
        return new PlaybackProgress();
    }
}
